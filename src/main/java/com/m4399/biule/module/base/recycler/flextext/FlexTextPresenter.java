/*
 * Presenter for a FlexTextItem. Binding rebuilds one chip per TextItem in list order, and a chip
 * click looks the TextItem up by that same index, reports analytics and opens its target url
 * through the view.
 */
package com.m4399.biule.module.base.recycler.flextext;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.base.recycler.text.TextItem;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.StringUtils;

/**
 * FlexText的数据处理
 */
public class FlexTextPresenter extends ItemPresenter<FlexTextItemContract.View, FlexTextItem>
        implements FlexTextItemContract.Presenter {
    @Override
    protected void onBindItem(FlexTextItemContract.View view, FlexTextItem flexTextItem) {
        // Clearing first keeps each chip's child index equal to its TextItem's index when a
        // recycled holder is bound again.
        view.clearFlex();
        for (TextItem item : flexTextItem.getItems()) {
            view.addFlexItem(item.getText());
        }
    }

    @Override
    public void onFlexItemClick(int position) {
        // A null text item or an empty target url ends the click with no report and no navigation.
        TextItem textItem = CollectionUtils.get(getItem().getItems(), position);
        if (textItem == null || StringUtils.isEmpty(textItem.getTargetUrl())) {
            return;
        }
        UmengAnalytics.reportUmengEvent(textItem.getModuleEvent());
        // The extra parameters go under the parent item's event id, not under the clicked
        // TextItem's.
        if (getItem().hasUmengEvent()) {
            UmengAnalytics.onEventParameter(getItem().getEventId(), "feature", "项");
            UmengAnalytics.onEventParameter(getItem().getEventId(), "name", textItem.getText());
        }
        getView().startUrl(textItem.getTargetUrl());
    }
}
