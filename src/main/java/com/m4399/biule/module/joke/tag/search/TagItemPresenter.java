/*
 * Binds a tag's name, icon and delete visibility to its row, and decides by the row's scene what a
 * tap does.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class TagItemPresenter extends ItemPresenter<TagItemView, TagModel>
        implements TagItemPresentable {
    @Override
    protected void onBindItem(TagItemView view, TagModel tag) {
        view.bindName(tag.getTagName());
        view.bindIcon(tag.getIconUrl());
        view.bindDeleteVisibility(tag.getDeletable());
    }

    @Override
    public void onItemClick() {
        final TagModel tag = getLegacyItem();
        switch (getScene()) {
            // Scene 13 posts the tag to the main bus with source 8 when it is deletable and 9
            // otherwise. SearchPresenter maps these numbers to analytics names.
            case 13: {
                // Deletable tags come from the history (source 8), others are recommended (source 9)
                int source = tag.getDeletable() ? 8 : 9;
                Buses.postToMainBus(new TagSelectEvent(tag, source));
                break;
            }
            // Scene 32 reports the item's own analytics event and then falls through to open the
            // detail screen, as every other scene does.
            case 32:
                UmengAnalytics.reportUmengEvent(getItem().getUmengEvent());
            default:
                getRouter().startJokeTagDetail(getItem().getTagId());
                break;
        }
    }
}
