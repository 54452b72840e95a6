/*
 * Extends the FollowItem presenter contract with onGainClick, which the acquire FollowViewHolder
 * calls on a gain-button click.
 */
package com.m4399.biule.module.faction.code.acquire.follow;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface FollowItemPresentable extends ItemPresenterInterface<FollowItemView, FollowItem> {
    void onGainClick();
}
