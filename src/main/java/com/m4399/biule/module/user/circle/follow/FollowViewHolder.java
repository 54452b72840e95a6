/*
 * Binds one follow row and forwards its clicks to FollowItemPresentable. onFindView looks up all
 * nine views, and onInitView then attaches throttled listeners to the avatar, follow button and
 * tag label, so it relies on that lookup having run. The presenter pushes data back through the
 * FollowItemView setters. It also asks this holder to show the unfollow confirmation dialog or to
 * start a private chat.
 */
package com.m4399.biule.module.user.circle.follow;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.home.HomeFragment;
import com.m4399.biule.thirdparty.openim.OpenIm;

import java.util.List;

public class FollowViewHolder extends PresenterViewHolder<FollowItemView, FollowItemPresentable, FollowItem>
        implements View.OnClickListener, FollowItemView {
    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mFollow;
    private TextView mIntroduction;
    private ProgressBar mProgress;
    private ImageView mVerify;
    /**
     * This view is looked up by R.id.recommend and is made visible only in bindTagList.
     */
    private TextView mHeadTag;
    private TextView mTag;
    private TextView mAdmin;

    public FollowViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mAvatar = (ImageView) findView(R.id.avatar);
        mNickname = (TextView) findView(R.id.nickname);
        mFollow = (TextView) findView(R.id.follow);
        mIntroduction = (TextView) findView(R.id.introduction);
        mProgress = (ProgressBar) findView(R.id.progress);
        mVerify = (ImageView) findView(R.id.verify);
        mHeadTag = (TextView) findView(R.id.recommend);
        mTag = (TextView) findView(R.id.tag);
        mAdmin = (TextView) findView(R.id.admin);
    }

    @Override
    public void onInitView() {
        // Each listener is a separate ThrottledClickListener that wraps this holder.
        mAvatar.setOnClickListener(ThrottledClickListener.create(this));
        mFollow.setOnClickListener(ThrottledClickListener.create(this));
        mTag.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bindAvatar(String avatar) {
        // Avatar loading is delegated to the base holder's loadAvatar.
        loadAvatar(mAvatar, avatar);
    }

    @Override
    public void bindNickname(String text) {
        mNickname.setText(text);
    }

    @Override
    public void bindVerify(boolean visible, @DrawableRes int icon) {
        // GONE removes the verify icon from the layout. The icon resource is set whether or not
        // the view is shown.
        mVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVerify.setImageResource(icon);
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
        // INVISIBLE keeps the progress bar's space in the row, unlike the GONE used for the verify
        // icon.
        mProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindFollow(boolean visible, @StringRes int text) {
        // The text is set even while the button is hidden. INVISIBLE keeps the button's space, so
        // the nickname and introduction do not shift.
        mFollow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mFollow.setText(text);
    }

    @Override
    public void bindFollowBackground(@DrawableRes int background) {
        mFollow.setBackgroundResource(background);
    }

    @Override
    public void bindTagList(List<TagCellModel> tagList) {
        mHeadTag.setVisibility(View.VISIBLE);
        mTag.setVisibility(View.VISIBLE);
        // Tags are joined with ", " using each TagCellModel's string form. An empty list gives an empty
        // label, but both views are still made visible.
        mTag.setText(TextUtils.join(", ", tagList));
    }

    @Override
    public void bindAdminVisible(boolean visible) {
        // A hidden admin badge also keeps its space, because it uses INVISIBLE.
        mAdmin.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Avatar taps go to onAvatarClick and follow-button taps go to onFollowClick. Any other
        // id, including R.id.tag, reaches the empty default.
        switch (v.getId()) {
            case R.id.avatar:
                getPresenter().onAvatarClick();
                break;
            case R.id.follow:
                getPresenter().onFollowClick();
                break;
            default:break;
        }
    }

    @Override
    public void showUnfollowConfirmDialog() {
        // Uses HomeFragment's shared dialog helper and passes the presenter. FollowItemPresentable
        // extends OnFollowClickListener, which declares onUnfollowConfirmClick.
        HomeFragment.showUnfollowConfirmDialog(getContext(), getPresenter());
    }

    @Override
    public void startPrivateChat(int id) {
        // Passes this holder, as the PrivateChatStarter, to OpenIm together with the user id.
        OpenIm.startChatting(this, id);
    }

}
