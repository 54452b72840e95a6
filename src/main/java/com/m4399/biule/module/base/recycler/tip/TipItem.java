/*
 * Describes a tip row through several alternative sources: a string resource ID, literal text, or
 * a resource name with an optional fallback name, plus an optional background and a dismissible
 * flag. TipPresenter checks them in that order and uses the first one set, so setting more than
 * one leaves the later ones unused. The static factories all fill primaryResource, never tip, so
 * their strings are treated as resource names.
 */
package com.m4399.biule.module.base.recycler.tip;

import android.support.annotation.StringRes;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.StringUtils;

/**
 * Tip item model.
 */
public class TipItem extends SceneModel {
    private String tip;
    @StringRes
    private int tipResource;

    private String primaryResource;
    private String secondaryResource;

    /**
     * Zero means unset; TipPresenter skips the background call for it.
     */
    private int backgroundColor;

    /**
     * Also serves as the bottom padding flag passed by TipPresenter.
     */
    private boolean dismissible;

    /**
     * Used only by the factories, which leave both tip and tipResource empty so the resource-name
     * branches apply.
     */
    private TipItem() {
    }

    public TipItem(@StringRes int tipResource) {
        this.tipResource = tipResource;
    }

    public TipItem(String tip) {
        this.tip = tip;
    }

    @StringRes
    public int getTipResource() {
        return tipResource;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public boolean hasTip() {
        return !StringUtils.isEmpty(tip);
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean hasSecondaryResource() {
        return !StringUtils.isEmpty(secondaryResource);
    }

    public String getPrimaryResource() {
        return primaryResource;
    }

    public void setPrimaryResource(String primaryResource) {
        this.primaryResource = primaryResource;
    }

    public String getSecondaryResource() {
        return secondaryResource;
    }

    public void setSecondaryResource(String secondaryResource) {
        this.secondaryResource = secondaryResource;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public static TipItem ofTip(String tip) {
        TipItem tipItem = new TipItem();
        tipItem.setPrimaryResource(tip);
        return tipItem;
    }

    public static TipItem ofDismissibleTip(String tip, boolean dismissible) {
        TipItem tipItem = new TipItem();
        tipItem.setPrimaryResource(tip);
        tipItem.setDismissible(dismissible);
        return tipItem;
    }

    public static TipItem ofResources(String resource, String defaultResource) {
        TipItem tipItem = new TipItem();
        tipItem.setPrimaryResource(resource);
        tipItem.setSecondaryResource(defaultResource);
        return tipItem;
    }
}
