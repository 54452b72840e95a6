/*
 * Declares how a history row view shows its keyword and delete button, and how its presenter
 * handles a delete click at an adapter position.
 */
package com.m4399.biule.module.app.search.history;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

public interface HistoryItemContract {
    interface View extends ItemView {
        void setDeleteVisible(boolean visible);

        void bindKeyword(String keyword);
    }

    interface Presenter extends ItemPresenterInterface<View, HistoryItem> {
        void onDeleteClick(int position);
    }
}
