package com.m4399.biule.module.base.recycler.banner;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

/**
 * 广告项表示器。
 *
 */
public interface BannerItemPresentable extends ItemPresenterInterface<BannerItemView, Banner> {
}
