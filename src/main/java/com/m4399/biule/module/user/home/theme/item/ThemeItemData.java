/*
 * Holds one selectable home-page cover image, either parsed from a JSON object or built from an id
 * and URL. Parsing fills the id, URL, unlock power and tag. The enabled, purchased and cover flags
 * keep their defaults until a caller sets them. The locked state is not stored; it is computed on
 * each call from the current user's faction total.
 */
package com.m4399.biule.module.user.home.theme.item;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.util.JsonUtils;

public class ThemeItemData extends SceneModel {
    private boolean enabled = true;

    private int power;

    private boolean purchased;

    private String url;

    private int imageId;

    private int tag;

    private boolean shownAsCover;

    public ThemeItemData() {
        setSpanSize(1);
    }

    @Override
    protected void parse(JsonObject json) {
        int imageId = JsonUtils.getInt(json, "img_id");
        int power = JsonUtils.getInt(json, "img_power");
        int tag = JsonUtils.getInt(json, "img_tag");
        String url = JsonUtils.getString(json, "img_url");

        setImageId(imageId);
        setUrl(url);
        setPower(power);
        setTag(tag);
    }

    public boolean isShownAsCover() {
        return shownAsCover;
    }

    public void setShownAsCover(boolean shownAsCover) {
        this.shownAsCover = shownAsCover;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * An id of 0 marks an item with no image, and the layout then shows the bundled default cover
     * instead of loading the URL.
     */
    public boolean hasNoImage() {
        return imageId == 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getUrl() {
        return url;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchased() {
        return this.purchased;
    }

    /**
     * Re-evaluated on every call: with power 100 and a faction total of 80 the item is locked, and
     * it unlocks once the total reaches 100.
     */
    public boolean isLocked() {
        return UserManager.getInstance().getFactionTotal() < power;
    }

    /**
     * Only a tag of 1 marks the current cover; any other parsed value, including a missing key
     * read as 0, is not current.
     */
    public boolean isCurrent() {
        return tag == 1;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public static ThemeItemData fromJson(JsonObject json) {
        ThemeItemData instance = new ThemeItemData();
        instance.parse(json);
        return instance;
    }

    /**
     * Power and tag stay 0, so the item is not current and is not locked for any faction total of
     * 0 or more.
     */
    public static ThemeItemData create(int imageId, String url) {
        ThemeItemData data = new ThemeItemData();
        data.setImageId(imageId);
        data.setUrl(url);
        return data;
    }
}
