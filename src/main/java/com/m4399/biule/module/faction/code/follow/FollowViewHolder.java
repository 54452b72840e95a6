/*
 * Renders a FollowItem row for the code-follow scene. Unlike the acquire holder, it binds no time
 * view and registers no click listener of its own. A row click goes through onItemClick, which
 * runs the base handler, logs an analytics event and opens the user's home page.
 * CodeFollowPresenter drives the binding methods through the FollowItemView interface.
 */
package com.m4399.biule.module.faction.code.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItem;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItemPresentable;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItemView;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.ImageLoader;

public class FollowViewHolder extends PresenterViewHolder<FollowItemView, FollowItemPresentable, FollowItem>
        implements FollowItemView {
    private TextView mGain;
    private AvatarView mAvatar;
    private TextView mUsername;
    private ImageView mVerify;

    public FollowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // The field named mGain is bound to the R.id.exp view of this layout, and nothing in this
        // class writes to it.
        mGain = findView(R.id.exp);
        mAvatar = findView(R.id.avatar);
        mUsername = findView(R.id.username);
        mVerify = findView(R.id.verify);
    }

    @Override
    public void onItemClick(View v, FollowItem item) {
        // The base handler runs first; only then is the event recorded and the home screen opened.
        super.onItemClick(v, item);
        // Logs the click as an Umeng analytics event before navigating.
        UmengAnalytics.onEvent("action_faction_code_invited");
        // Opens HomeActivity for the row's user id, using this holder's starter.
        HomeActivity.start(item.getUserId(), getStarter());
    }

    @Override
    public void showUsername(String username) {
        mUsername.setText(username);
    }

    @Override
    public void showUserIcon(String userIcon) {
        // Loads whichever URL CodeFollowPresenter picked, either the current user's avatar or the
        // item's icon.
        ImageLoader.load(getContext(), mAvatar, userIcon);
    }

    @Override
    public void showVerifyIcon(int iconResource) {
        // Sets the image and makes the icon visible again.
        mVerify.setImageResource(iconResource);
        mVerify.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVerifyDismiss() {
        // CodeFollowPresenter calls this on every bind before possibly showing the badge, so a
        // recycled row drops the previous user's badge.
        mVerify.setVisibility(View.GONE);
    }

    @Override
    public void showLastTime(String lastTime) {
        // This layout has no last-time view.
    }
}
