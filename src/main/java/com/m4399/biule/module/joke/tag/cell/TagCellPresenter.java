/*
 * Binds a tag cell's icon URL and name to its view. On click it logs an analytics event carrying
 * the tag name, then opens tag detail by id. The subscribed flag, passed in by the adapter item,
 * picks which of two event names is logged.
 */
package com.m4399.biule.module.joke.tag.cell;

import android.support.v4.util.ArrayMap;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.Map;

public class TagCellPresenter extends ItemPresenter<TagCellView, TagCellModel> implements TagCellPresenterInterface {
    private boolean subscribed = false;

    public TagCellPresenter(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    protected void onBindItem(TagCellView view, TagCellModel item) {
        view.bindIcon(item.getIconUrl());
        view.bindName(item.getTagName());
    }

    @Override
    public void onItemClick() {
        logClick();
        // The click is logged before navigation, reading the same bound item.
        getView().startTagDetail(getLegacyItem().getTagId());
    }

    private void logClick() {
        // Capacity 1, since only the "name" parameter is added.
        Map<String, String> parameters = new ArrayMap<>(1);
        parameters.put("name", getLegacyItem().getTagName());
        if (subscribed) {
            UmengAnalytics.onEventWithParams("action_explore_subscribe_mysub_tag", parameters);
        } else {
            UmengAnalytics.onEventWithParams("action_explore_tag", parameters);
        }

    }
}
