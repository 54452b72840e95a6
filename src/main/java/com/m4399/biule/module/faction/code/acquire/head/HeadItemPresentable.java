package com.m4399.biule.module.faction.code.acquire.head;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

/**
 * Clicks from the faction code head row; onFollowClick is fired by the more button.
 */
public interface HeadItemPresentable extends ItemPresenterInterface<HeadItemView, HeadItemPresenter> {
    /**
     * Called when the gain button clicked.
     */
    void onGainClick();

    /**
     * Called when the more button clicked.
     */
    void onFollowClick();
}
