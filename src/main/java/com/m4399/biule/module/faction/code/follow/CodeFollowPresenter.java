/*
 * Presents a FollowItem row in the code-follow scene, which FollowViewDelegate selects for scene
 * 29. onBindItem shows the name, resets and optionally shows the verify badge, and picks the
 * avatar. It never calls showLastTime, and onGainClick does nothing.
 */
package com.m4399.biule.module.faction.code.follow;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItem;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItemPresentable;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItemView;
import com.m4399.biule.module.user.UserManager;

public class CodeFollowPresenter extends ItemPresenter<FollowItemView, FollowItem>
        implements FollowItemPresentable {
    @Override
    protected void onBindItem(FollowItemView view, FollowItem item) {
        view.showUsername(item.getUsername());

        view.setVerifyDismiss();
        if (item.getVerify().isVerified()) {
            view.showVerifyIcon(item.getVerify().getIconResource());
        }

        // When UserManager reports the row's id as the current user, the avatar comes from
        // UserManager's own avatar URL instead of the item's icon.
        if (UserManager.getInstance().isUser(item.getUserId())) {
            view.showUserIcon(UserManager.getInstance().getAvatarUrl());
        } else {
            view.showUserIcon(item.getUserIcon());
        }
    }

    @Override
    public void onGainClick() {
        // No gain action in this scene.
    }
}
