package com.m4399.biule.module.faction.code.acquire.head;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * Row view for the faction code head. copyContent copies whatever the content view shows at the
 * time.
 */
public interface HeadItemView extends ItemView {
    /**
     * Show the faction content
     */
    void showContent(String content);

    /**
     * Show the follow.
     *
     * @param avatar The avatar.
     * @param name   The name.
     */
    void showFollow(String avatar, String name);

    /**
     * Show or hide the follow view.
     *
     * @param followed The follow flag.
     */
    void showFollowed(boolean followed);

    /**
     * Copy the content to clipboard.
     */
    void copyContent();

    /**
     * Start recommend view.
     */
    void startRecommend();
}
