/*
 * View contract driven by BannerPagerPresenter: binding the banner list, exposing the pager and
 * its adapter so the presenter can choose between resuming and rebinding, and starting or stopping
 * auto-play.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.m4399.biule.module.base.recycler.ItemView;

import java.util.List;

public interface BannerPagerItemView extends ItemView {
    void bindBannerList(List<Banner> list);

    PagerAdapter getPagerAdapter();

    ViewPager getViewPager();

    void resume();

    void pause();
}
