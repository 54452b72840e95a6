/*
 * Holds the views of one follow or fan row and implements FollowItemView for its presenter. Taps
 * on the avatar and the follow button go through throttled listeners to the presenter. The
 * presenter then calls the bind methods here, and asks for the unfollow confirm dialog when it is
 * needed.
 */
package com.m4399.biule.module.user.home.follow;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.home.HomeFragment;

import java.util.List;

public class FollowViewHolder extends PresenterViewHolder<
        FollowItemView,
        FollowItemPresentable,
        FollowUserModel
    >
    implements View.OnClickListener, FollowItemView {

    private ImageView mAvatar;
    private TextView mNickname;
    private ImageView mVerify;
    private TextView mFollow;
    private TextView mIntroduction;
    private View mProgress;
    private TextView mHeadTag;
    private TextView mTag;
    private TextView mAdmin;

    public FollowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mAvatar = findView(R.id.avatar);
        mNickname = findView(R.id.nickname);
        mFollow = findView(R.id.follow);
        mIntroduction = findView(R.id.introduction);
        mProgress = findView(R.id.progress);
        mVerify = findView(R.id.verify);
        mHeadTag = findView(R.id.recommend);
        mTag = findView(R.id.tag);
        mAdmin = findView(R.id.admin);
    }

    @Override
    public void onInitView() {
        // Each listener is wrapped by ThrottledClickListener around this holder, so onClick below
        // tells the taps apart by view id.
        mAvatar.setOnClickListener(ThrottledClickListener.create(this));
        mFollow.setOnClickListener(ThrottledClickListener.create(this));
        mTag.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bindAvatar(String avatarUrl) {
        loadAvatar(mAvatar, avatarUrl);
    }

    @Override
    public void bindNickname(String nickname) {
        mNickname.setText(nickname);
    }

    @Override
    public void bindVerify(boolean verified, @DrawableRes int response) {
        mVerify.setVisibility(verified ? View.VISIBLE : View.GONE);
        // The image resource is set even when the icon is hidden.
        mVerify.setImageResource(response);
    }

    @Override
    public void bindNicknameColor(@ColorInt int color) {
        mNickname.setTextColor(color);
    }

    @Override
    public void bindIntroduction(String introduction) {
        mIntroduction.setText(introduction);
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // INVISIBLE keeps the indicator's space in the layout, unlike the GONE used for the verify
        // icon.
        mProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindFollow(boolean visible, @StringRes int textRes) {
        // INVISIBLE keeps the button's space, so the row layout does not shift when the button is
        // hidden during a request or for the user's own row.
        mFollow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mFollow.setText(textRes);
    }

    @Override
    public void bindFollowBackground(@DrawableRes int backgroundRes) {
        mFollow.setBackgroundResource(backgroundRes);
    }

    @Override
    public void bindTagList(List<TagCellModel> tags) {
        // Both the head tag view (R.id.recommend) and the tag text become visible. Nothing in this
        // holder hides them again.
        mHeadTag.setVisibility(View.VISIBLE);
        mTag.setVisibility(View.VISIBLE);

        // TextUtils.join calls toString on each TagCellModel and puts ", " between them; for
        // example, two tags give "a, b".
        mTag.setText(TextUtils.join(", ", tags));
    }

    @Override
    public void bindAdminVisible(boolean visible) {
        mAdmin.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onRecycled() {
        // Clears the Glide request on the avatar when the row is recycled, so a late image load
        // does not land in a reused row.
        Glide.clear(mAvatar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                getPresenter().onAvatarClick();
                break;
            case R.id.follow:
                getPresenter().onFollowClick();
                break;
        }
    }

    @Override
    public void showUnfollowConfirmDialog() {
        // Passes the presenter, which as an OnFollowClickListener also provides
        // onUnfollowConfirmClick, the method that runs the unfollow after confirmation.
        HomeFragment.showUnfollowConfirmDialog(getContext(), getPresenter());
    }
}
