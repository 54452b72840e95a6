/*
 * Implements the row view for a user cell: it finds the avatar, verify badge and nickname views,
 * then applies each bind call from UserCellPresenter directly to them.
 */
package com.m4399.biule.module.user.cell;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class UserCellViewHolder extends PresenterViewHolder<UserCellView, UserCellPresenterInterface, UserCell>
        implements UserCellView {

    private ImageView mAvatar;
    private ImageView mVerify;
    private TextView mNickname;

    public UserCellViewHolder(View view) {
        super(view);
    }

    /**
     * Fills the three fields that every bind method writes to, so it must run before any bind
     * call.
     */
    @Override
    public void onFindView() {
        mAvatar = findView(R.id.avatar);
        mVerify = findView(R.id.verify);
        mNickname = findView(R.id.nickname);
    }

    @Override
    public void bindAvatar(String avatarUrl) {
        loadAvatar(mAvatar, avatarUrl);
    }

    /**
     * The image is set whether or not the badge is shown; GONE, unlike INVISIBLE, also frees the
     * badge's layout space.
     */
    @Override
    public void bindVerify(boolean visible, @DrawableRes int resourceId) {
        mVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVerify.setImageResource(resourceId);
    }

    @Override
    public void bindNicknameColor(@ColorInt int color) {
        mNickname.setTextColor(color);
    }

    @Override
    public void bindNickname(String nickname) {
        mNickname.setText(nickname);
    }
}
