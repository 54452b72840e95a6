/*
 * Wraps a Pendant as a one-span grid item and derives display state from it: the label colour and
 * text, the newest and activity flags, resolved image URLs, and whether the faction total is too
 * low to unlock it. Selection, availability and tracking are set from outside and read when the
 * item is bound or clicked.
 */
package com.m4399.biule.module.user.individuation.pendant.item;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.network.ApiEnvironment;

/**
 * 单个挂件的Item对象
 */
public class PendantItem extends SceneModel {

    /**
     * Most getters read pendant, so it must be set before binding; fromJson and addNoPendantItem both
     * set it.
     */
    private Pendant pendant;
    private boolean selected;
    /**
     * Starts as true, so an item counts as available unless a caller clears it. The lock and check
     * marks show only for available items.
     */
    private boolean available = true;
    private boolean tracked;
    private boolean previewable;
    private boolean highlighted;

    public PendantItem() {
        // Span size 1 is set here as well as by callers, so a bare item already fills one of the
        // two grid columns.
        setSpanSize(1);
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * 当前是否是最新的挂件 tag = 1 表示最新
     */
    public boolean isNewest() {
        return pendant.getTag() == 1;
    }

    public int getLabelColor() {
        // The colour stays 0 when neither label applies.
        int color = 0;
        // Activity takes precedence over newest. For example, a pendant with power -5 and tag 1
        // gets the green colour and the activity text; getLabelText uses the same order.
        if (isActivity()) {
            color = Biule.getColorResource(R.color.secondary_green);
        } else if (isNewest()) {
            color = Biule.getColorResource(R.color.secondary_red);
        }
        return color;
    }

    public String getLabelText() {
        String text = "";
        if (isActivity()) {
            text = Biule.getStringResource(R.string.activity);
        } else if (isNewest()) {
            text = Biule.getStringResource(R.string.newest);
        }
        return text;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isActivity() {
        // A negative power marks an activity pendant. Such a pendant is locked only when the
        // faction total is below that negative power.
        return pendant.getPower() < 0;
    }

    public void setPreviewable(boolean previewable) {
        this.previewable = previewable;
    }

    public String getPurfleUrl() {
        // Both image getters pass the stored URL through ApiEnvironment.resolveUrl, while the
        // setters store it unresolved.
        return ApiEnvironment.resolveUrl(pendant.getPurfleUrl());
    }

    public void setPurfleUrl(String purfleUrl) {
        this.pendant.setPurfleUrl(purfleUrl);
    }

    public String getHeadgearUrl() {
        return ApiEnvironment.resolveUrl(pendant.getHeadgearUrl());
    }

    public void setHeadgearUrl(String headgearUrl) {
        this.pendant.setHeadgearUrl(headgearUrl);
    }

    public void setPower(int power) {
        this.pendant.setPower(power);
    }

    public int getPower() {
        return pendant.getPower();
    }

    public void setPendant(Pendant pendant) {
        this.pendant = pendant;
    }

    public Pendant getPendant() {
        return pendant;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        // The item is locked when the faction total is below the required power: a total of 120
        // with power 200 is locked, and equal values are unlocked. The total is read on each call,
        // so rebinding reflects a changed total.
        return UserManager.getInstance().getFactionTotal() < getPower();
    }

    public static PendantItem fromJson(JsonObject jsonObject) {
        PendantItem pendantItem = new PendantItem();
        pendantItem.setPendant(Pendant.fromJson(jsonObject));
        return pendantItem;
    }
}
