/*
 * Model for an entry row that sends the user to another screen: an icon and text resource for
 * display, a target url set through the static factories, and a format argument and highlight
 * range that MoreEntryViewHolder uses to build coloured text. EntryViewHolder and
 * MoreEntryViewHolder both bind it, and each reads a different subset of these fields.
 */
package com.m4399.biule.module.base.recycler.entry;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.thirdparty.UmengEventItem;

/**
 * 为Module提供的一个跳入的item
 */
public class EntryItem extends SceneModel implements UmengEventItem {
    @DrawableRes
    private int iconRes;
    @StringRes
    private int textRes;
    private String formatArg;
    /**
     * MoreEntryViewHolder reads this as {start, length}; for example, {4, 2} colours characters 4
     * and 5 of the formatted text.
     */
    private int[] highlightRange;

    public EntryItem() {
    }

    public EntryItem(@DrawableRes int iconRes, @StringRes int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public @DrawableRes int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public @StringRes int getTextRes() {
        return textRes;
    }

    public void setTextRes(@StringRes int textRes) {
        this.textRes = textRes;
    }

    public String getFormatArg() {
        return formatArg;
    }

    public void setFormatArg(String formatArg) {
        this.formatArg = formatArg;
    }

    public int[] getHighlightRange() {
        return highlightRange;
    }

    public void setHighlightRange(int[] highlightRange) {
        this.highlightRange = highlightRange;
    }

    /**
     * Leaves icon and text at zero, so MoreEntryViewHolder falls back to its default label.
     */
    public static EntryItem ofUrl(String url) {
        EntryItem item = new EntryItem();
        item.setTargetUrl(url);
        return item;
    }

    public static EntryItem ofUrlAndText(String url, @StringRes int textRes) {
        EntryItem item = new EntryItem();
        item.setTargetUrl(url);
        item.setTextRes(textRes);
        return item;
    }

    public static EntryItem ofUrlIconText(String url, @DrawableRes int iconRes, @StringRes int textRes) {
        EntryItem item = new EntryItem();
        item.setTargetUrl(url);
        item.setIconRes(iconRes);
        item.setTextRes(textRes);
        return item;
    }
}
