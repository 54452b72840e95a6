/*
 * Models one banner parsed from a JSON object. `from` reads the id, img, url, title and opt
 * fields. When an opt user list is present and does not contain the current user, it returns null.
 * Otherwise it builds a Banner whose image path has been passed through ApiEnvironment.resolveUrl.
 * The target URL lives in the inherited SceneModel field.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class Banner extends SceneModel {
    /**
     * 打开链接。
     */
    public static final String EXTRA_TARGET_URL = "com.m4399.biule.extra.TARGET_URL";
    /**
     * 图片链接。
     */
    public static final String EXTRA_IMAGE_URL = "com.m4399.biule.extra.IMAGE_URL";

    private String mImageUrl;
    private String mTitle;
    private String mId;
    /**
     * Selects app_item_banner_small instead of app_item_banner in BannerItemType.getViewType;
     * `from` never sets it, so parsed banners use the large layout.
     */
    private boolean mSmall;

    public Banner() {
    }

    public Banner(String url) {
        mImageUrl = url;
    }

    public Banner(String image, String target) {
        mImageUrl = image;
        setTargetUrl(target);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public boolean isSmall() {
        return mSmall;
    }

    public void setSmall(boolean small) {
        this.mSmall = small;
    }

    /**
     * 将Json转换为<code>Banner</code>
     *
     * @param json Json对象。
     * @return <code>Banner</code>。
     */
    public static Banner from(JsonObject json) {
        String id = JsonUtils.getString(json, "id");
        String image = JsonUtils.getString(json, "img");
        String target = JsonUtils.getString(json, "url");
        String title = JsonUtils.getString(json, "title");
        String opt = JsonUtils.getString(json, "opt");

        if (!TextUtils.isEmpty(opt)) {
            // 检查是否在可见uid范围中
            int userId = UserManager.getInstance().getUserId();
            // Commas around both sides match whole ids only: with opt "12,345" and user 34 the
            // search of ",12,345," for ",34," fails, so null is returned and BannerPager.fromJson
            // drops the banner.
            if (!("," + opt + ",").contains("," + userId + ",")) {
                return null;
            }
        }

        Banner banner = new Banner();
        banner.setTargetUrl(target);
        banner.setImageUrl(ApiEnvironment.resolveUrl(image));
        banner.setTitle(title);
        banner.setId(id);
        return banner;
    }
}
