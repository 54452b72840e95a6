/*
 * Presenter contract for a carousel row, adding callbacks for a tapped banner and a newly selected
 * page.
 */
package com.m4399.biule.module.base.recycler.banner;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface BannerPagerItemPresentable extends ItemPresenterInterface<BannerPagerItemView, BannerPager> {
    void onBannerClick(int index);

    void onBannerSelected(int index);
}
