/*
 * Presents a FollowItem row on the acquire screen. onBindItem fills in the name, verify badge,
 * avatar and last-visit text. Through the router, the gain button opens a private chat with that
 * user and a row click opens their home page.
 */
package com.m4399.biule.module.faction.code.acquire.follow;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class AcquireFollowPresenter extends ItemPresenter<FollowItemView, FollowItem> implements FollowItemPresentable {
    @Override
    protected void onBindItem(FollowItemView view, FollowItem item) {
        view.showUsername(item.getUsername());
        // The badge is hidden first and shown again only when the user is verified, so a recycled
        // row never keeps the previous user's badge.
        view.setVerifyDismiss();
        if (item.getVerify().isVerified()) {
            view.showVerifyIcon(item.getVerify().getIconResource());
        }
        view.showUserIcon(item.getUserIcon());
        view.showLastTime(item.getLastTime());
    }

    @Override
    public void onGainClick() {
        getRouter().startPrivateChat(getItem().getUserId(), getItem().getUsername());
    }

    @Override
    public void onItemClick() {
        getRouter().startUserHome(getItem().getUserId());
    }
}
