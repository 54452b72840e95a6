/*
 * Holds the banners of one carousel row, a type tag used for click analytics and the last selected
 * page. fromJson skips null array entries and banners that Banner.from rejects for the current
 * user. The resulting list may be empty but is not null. fromJson leaves the type null and the
 * index at 0; BannerPagerPresenter updates the index as pages change.
 */
package com.m4399.biule.module.base.recycler.banner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerPager extends SceneModel {
    public static final String EMOTION_BANNER = "emotion_banner";

    public static final String JOKE_COLUMN_BANNER = "joke_column_banner";

    public static final String JOKE_CATEGORY_BANNER = "joke_category_banner";

    private List<Banner> mBanners;
    /**
     * Last selected ViewPager position, written by BannerPagerPresenter.onBannerSelected and read
     * back in its onBindItem.
     */
    private int mIndex;//游标
    private String mType;

    public List<Banner> getBanners() {
        return mBanners;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public Banner getBanner(int index) {
        // Returns null only for an empty list; otherwise index must lie within the list.
        return mBanners.size() == 0 ? null : mBanners.get(index);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public static BannerPager fromJson(JsonArray json) {
        int length = json.size();
        List<Banner> banners = new ArrayList<>(length);
        JsonObject object;
        for (int i = 0; i < length; i++) {
            object = JsonUtils.getJsonObject(json, i);
            if (!JsonUtils.isNull(object)) {
                Banner banner = Banner.from(object);
                if (banner != null) {
                    banners.add(banner);
                }
            }
        }

        BannerPager pager = new BannerPager();
        pager.setBanners(banners);
        return pager;
    }
}
