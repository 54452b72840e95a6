/*
 * Renders a FollowItem row on the acquire screen and forwards gain-button clicks to its presenter.
 * onFindView binds the gain button, avatar, badge, name and last-visit views, and onInitView makes
 * the holder the gain button's listener. The presenter drives the FollowItemView methods during
 * binding, so these methods only set views.
 */
package com.m4399.biule.module.faction.code.acquire.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ImageLoader;

public class FollowViewHolder extends PresenterViewHolder<FollowItemView, FollowItemPresentable, FollowItem>
        implements View.OnClickListener, FollowItemView {
    private TextView mGain;
    private AvatarView mAvatar;
    private ImageView mVerify;
    private TextView mUsername;
    private TextView mLastTime;

    public FollowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mGain = findView(R.id.gain);
        mAvatar = findView(R.id.avatar);
        mVerify = findView(R.id.verify);
        mUsername = findView(R.id.username);
        mLastTime = findView(R.id.time);
    }

    @Override
    public void onInitView() {
        // Only the gain button gets this listener, so onClick normally sees that id alone; the
        // default branch ignores any other view.
        mGain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gain:
                getPresenter().onGainClick();
                break;
            default:
                break;
        }
    }

    @Override
    public FollowItem getItem() {
        return super.getItem();
    }

    @Override
    public void showUsername(String username) {
        mUsername.setText(username);
    }

    @Override
    public void showUserIcon(String userIcon) {
        // Loads the URL that FollowItem.parse resolved into the avatar view, using the holder's
        // context.
        ImageLoader.load(getContext(), mAvatar, userIcon);
    }

    @Override
    public void showVerifyIcon(int iconResource) {
        mVerify.setVisibility(View.VISIBLE);
        mVerify.setImageResource(iconResource);
    }

    @Override
    public void setVerifyDismiss() {
        // GONE rather than INVISIBLE, so the hidden badge takes no space in the row.
        mVerify.setVisibility(View.GONE);
    }

    @Override
    public void showLastTime(String lastTime) {
        // Receives the text with the 来过 suffix built by FollowItem.fromJsonAt. A null value, as
        // from items built by fromJson, leaves the TextView empty.
        mLastTime.setText(lastTime);
    }
}
