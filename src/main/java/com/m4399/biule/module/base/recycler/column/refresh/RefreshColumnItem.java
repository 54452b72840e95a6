/*
 * Model for a clickable refresh row: name and icon resources, a source key sent with the refresh
 * event, and a refreshing flag. The presenter uses the flag to block repeated clicks and to
 * restore the spinner after resume.
 */
package com.m4399.biule.module.base.recycler.column.refresh;

import com.m4399.biule.app.SceneModel;

/**
 * Column item than can be clickable.
 */
public class RefreshColumnItem extends SceneModel {
    private int nameRes;
    private int iconRes;
    private String sourceKey;
    /**
     * The presenter sets this on click and never clears it; binding and onResume restart or stop
     * the spinner from it.
     */
    private boolean refreshing;

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public static RefreshColumnItem create(int nameRes, int iconRes) {
        RefreshColumnItem item = new RefreshColumnItem();
        item.setNameRes(nameRes);
        item.setIconRes(iconRes);

        return item;
    }
}
