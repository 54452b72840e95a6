/*
 * Binds an EntryPairModel to a two-entry row view and handles taps: each tap logs that entry's
 * event id and then opens the entry's URL through the view.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class EntryPairPresenter extends ItemPresenter<EntryPairItemView, EntryPairModel> implements EntryPairItemPresentable {

    @Override
    protected void onBindItem(EntryPairItemView view, EntryPairModel item) {
        // Only icon and label are bound here; URL and event are read when a tap happens.
        view.bindFirstEntry(item.getFirst().getIcon(), item.getFirst().getLabel());
        view.bindSecondEntry(item.getSecond().getIcon(), item.getSecond().getLabel());
    }

    @Override
    public void onFirstClick() {
        UmengAnalytics.onEvent(getLegacyItem().getFirstEventId());
        getView().startUrl(getLegacyItem().getFirst().getUrl());
    }

    @Override
    public void onSecondClick() {
        UmengAnalytics.onEvent(getLegacyItem().getSecondEventId());
        getView().startUrl(getLegacyItem().getSecond().getUrl());
    }
}
