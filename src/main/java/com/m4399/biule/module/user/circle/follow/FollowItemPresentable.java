/*
 * Item presenter contract for a follow row. It handles follow taps, unfollow confirmation and
 * avatar taps for a FollowItemView.
 */
package com.m4399.biule.module.user.circle.follow;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface FollowItemPresentable
        extends ItemPresenterInterface<FollowItemView, FollowItem>, OnFollowClickListener {
    void onAvatarClick();
}
