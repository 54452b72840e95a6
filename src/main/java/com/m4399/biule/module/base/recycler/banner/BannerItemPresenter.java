/*
 * Binds a standalone Banner to its view by showing the image. On click it reports an analytics
 * event and opens the target URL, but a banner with an empty target does neither.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.text.TextUtils;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class BannerItemPresenter
        extends ItemPresenter<BannerItemView, Banner>
        implements BannerItemPresentable {
    @Override
    protected void onBindItem(BannerItemView view, Banner item) {
        view.showBanner(item.getImageUrl());
    }

    @Override
    public void onItemClick() {
        String url = getLegacyItem().getTargetUrl();
        if (!TextUtils.isEmpty(url)) {
            reportClickEvent();
            getView().startUrl(url);
        }
    }

    private void reportClickEvent() {
        /**
         * 友盟统计
         */
        if (getItem().hasUmengEvent()) {
            UmengAnalytics.onEventParameter(getItem().getEventId(), "title", getItem().getTitle());
        } else {
            // Without a banner-specific event, only scene 7 reports a fixed event and every other
            // scene reports nothing.
            switch (getScene()) {
                case 7:
                    UmengAnalytics.onEvent("action_user_verified_banner");
                    break;
            }
        }
    }
}
