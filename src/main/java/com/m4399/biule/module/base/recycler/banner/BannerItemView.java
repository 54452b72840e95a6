/*
 * View contract for a single banner row that shows one image by URL.
 */
package com.m4399.biule.module.base.recycler.banner;

import com.m4399.biule.module.base.recycler.ItemView;

public interface BannerItemView extends ItemView {
    /**
     * 显示Banner。
     *
     * @param url Banner的地址。
     */
    void showBanner(String url);
}
