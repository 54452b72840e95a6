/*
 * View contract for user search; it adds the two callbacks SearchPresenter calls around each
 * request to the recycler and start-chatting contracts.
 */
package com.m4399.biule.module.user.circle.search;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.im.StartChattingViewInterface;

public interface SearchViewInterface
        extends RecyclerViewInterface, StartChattingViewInterface {
    void onSearchStart();

    void onSearchEnd();
}
