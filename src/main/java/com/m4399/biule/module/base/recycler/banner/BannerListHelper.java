/*
 * Appends a BannerPager to an adapter list only when it holds at least one banner, so a null or
 * empty carousel never becomes a row.
 */
package com.m4399.biule.module.base.recycler.banner;

import com.m4399.biule.module.base.recycler.AdapterItem;

import java.util.List;

/**
 * 添加Banner列表至适配器列表的Helper。
 *
 */
public class BannerListHelper {

    /**
     * 根据情况是否将页面Banner添加至适配器列表。
     * <p>
     * 只有{@link BannerPager}有可添加的Banner，才被添加至列表。
     *
     * @param list      要添加的列表。
     * @param bannerPager   要添加的Banner列表。
     * @return          返回是否有过添加。
     */
    public static boolean addIfNotEmpty(List<AdapterItem> list, BannerPager bannerPager) {
        if (bannerPager == null) {
            return false;
        }

        List<Banner> banners = bannerPager.getBanners();
        if (banners == null || banners.isEmpty()) {
            return false;
        }

        // The pager itself is added as one item, matched by BannerPagerItemType.isFor, not its
        // banners one by one.
        list.add(bannerPager);
        return true;
    }
}
