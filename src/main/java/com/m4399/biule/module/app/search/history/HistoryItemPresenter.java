/*
 * Binds a history keyword to its row and turns taps into main bus events: a delete tap posts the
 * row id and position, and a row tap posts the keyword as a history pick and as a search.
 */
package com.m4399.biule.module.app.search.history;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.search.SearchKeywordEvent;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class HistoryItemPresenter extends ItemPresenter<HistoryItemContract.View, HistoryItem>
        implements HistoryItemContract.Presenter {
    @Override
    protected void onBindItem(HistoryItemContract.View view, HistoryItem item) {
        view.bindKeyword(item.getKeyword());
        // Only items with an id above zero show delete; the one-argument HistoryItem sets no id.
        view.setDeleteVisible(item.getModelId() > 0);
    }

    @Override
    public void onDeleteClick(int position) {
        Buses.postToMainBus(new HistoryDeleteEvent(getItem().getModelId(), position));
    }

    @Override
    public void onItemClick() {
        UmengAnalytics.onEvent("action_search_history");
        Buses.postToMainBus(new HistoryKeywordEvent(getItem().getKeyword()));
        Buses.postToMainBus(new SearchKeywordEvent(getItem().getKeyword()));
    }
}
