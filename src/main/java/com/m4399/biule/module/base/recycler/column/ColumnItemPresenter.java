/*
 * Binds a ColumnItem's icon, more marker, enabled state, name and bottom margin onto the view. On
 * a click it reports analytics and opens the item's target URL.
 */
package com.m4399.biule.module.base.recycler.column;

import android.text.TextUtils;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class ColumnItemPresenter extends ItemPresenter<ColumnItemContract.View, ColumnItem>
        implements ColumnItemContract.Presenter {
    @Override
    protected void onBindItem(ColumnItemContract.View view, ColumnItem item) {
        view.bindIcon(item.getIconRes());
        view.showMore(item.getMore());
        view.setEnable(item.getEnabled());
        // Without text the name comes from the string resource named by the subtitle
        if (StringUtils.isEmpty(item.getText())) {
            view.setMargainBottom(0);
            view.bindNameResource(item.getSubtitle());
        } else {
            // The margin is applied only when the item enables it, so an item with marginBottom 16
            // but the flag off still gets 0.
            if (item.getMarginEnabled()) {
                view.setMargainBottom(item.getMarginBottom());
            } else {
                view.setMargainBottom(0);
            }
            view.bindName(item.getText());
        }
    }

    @Override
    public void onItemClick() {
        ColumnItem item = getLegacyItem();

        String urlAddress = item.getTargetUrl();
        // The module event is reported on every click, even when no URL follows.
        UmengAnalytics.reportUmengEvent(getItem().getModuleEvent());
        if (!TextUtils.isEmpty(urlAddress)) {
            if (item.hasUmengEvent()) {
                // More entries report a fixed label instead of their title text as the feature
                // parameter.
                String param = item.getMore() ? "更多" : item.getText();
                UmengAnalytics.onEventParameter(item.getEventId(), "feature", param);
            }
            getView().startUrl(urlAddress);
        }
    }
}
