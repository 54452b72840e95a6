/*
 * Presents a BannerPager row. On bind it either restarts auto-play or binds the banner list anew,
 * and lifecycle resume and pause go straight to the view. Page selections are stored back into the
 * BannerPager. A tap reports analytics by pager type, then by title, and opens the target URL if
 * one is set.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.Map;

public class BannerPagerPresenter
        extends ItemPresenter<BannerPagerItemView, BannerPager>
        implements BannerPagerItemPresentable {
    @Override
    protected void onBindItem(BannerPagerItemView view, BannerPager item) {
        int index = item.getIndex();
        PagerAdapter adapter = view.getPagerAdapter();
        // A saved non-zero index with an adapter already attached only restarts auto-play; index 0
        // or a missing adapter rebinds the list.
        if (index != 0 && adapter != null) {
            view.resume();
        } else {
            view.bindBannerList(item.getBanners());

            // The saved page is restored only when no adapter existed before this bind; an index
            // of 0 needs no restore.
            if (index > 0 && adapter == null) {
                view.getViewPager().setCurrentItem(index);
            }
        }
    }

    @Override
    public void onResume() {
        getView().resume();
    }

    @Override
    public void onPause() {
        getView().pause();
    }

    @Override
    public void onBannerClick(int index) {
        Banner banner = getLegacyItem().getBanner(index);
        String url = banner.getTargetUrl();

        /**
         * 友盟统计
         */
        String type = getItem() != null ? getItem().getType() : null;
        // Pager-type events fire on every tap, even for a banner without a URL; a null or unlisted
        // type reports nothing here.
        if (type != null) {
            switch (type) {
                case BannerPager.JOKE_CATEGORY_BANNER:
                    UmengAnalytics.onEvent("action_joke_category_banner");
                    break;
                case BannerPager.EMOTION_BANNER:
                    UmengAnalytics.onEvent("action_emotion_banner");
                    break;
                case BannerPager.JOKE_COLUMN_BANNER:
                    UmengAnalytics.onEvent("action_joke_column_banner");
                    break;
                default:
                    // Do nothing
            }
        }

        if (!TextUtils.isEmpty(url)) {
            trackExploreBanner(banner.getTitle());
            getView().startUrl(url);
        }
    }

    /**
     * 友盟--发现模块-- banner item click
     */
    private void trackExploreBanner(String title) {
        Map<String, String> values = new ArrayMap<>(1);
        values.put("title", title);
        UmengAnalytics.onEventWithParams("action_explore_banner", values);
    }

    @Override
    public void onBannerSelected(int index) {
        // Stores the raw ViewPager position, which onBindItem later passes straight to
        // setCurrentItem.
        getLegacyItem().setIndex(index);
    }


}
