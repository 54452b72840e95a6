package com.m4399.biule.module.user.home.follow;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

/**
 * The presenter of {@link FollowItemView}, is used to handle the follow button click and cancel.
 *
 */
public interface FollowItemPresentable extends ItemPresenterInterface<FollowItemView, FollowUserModel>,
        OnFollowClickListener {
    /**
     * FollowItemPresenter forwards this to its item-click handling.
     */
    void onAvatarClick();
}
