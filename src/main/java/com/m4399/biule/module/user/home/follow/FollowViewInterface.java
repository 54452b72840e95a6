/*
 * Defines what the follow-list presenter can ask of its view: choosing between the chat-picker
 * title and a title with a user's nickname, and registering the empty-list item. Starting the chat
 * or circle search comes from the inherited interfaces.
 */
package com.m4399.biule.module.user.home.follow;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.im.StartChattingViewInterface;
import com.m4399.biule.module.user.circle.search.SearchActivity;

/**
 * The view interface of follow list.
 */
public interface FollowViewInterface extends RecyclerViewInterface, StartChattingViewInterface,
        SearchActivity.ChattingStarter, SearchActivity.ScreenStarter {

    void showForChattingTitle();

    void showWhoseFollowingTitle(String nickname);

    /**
     * Registers the item shown when the following list is empty.
     */
    void registerEmptyFollowViewDelete();
}
