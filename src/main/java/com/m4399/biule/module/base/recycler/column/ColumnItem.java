/*
 * Data for one column row: a title or subtitle from TextItem plus an icon, a more flag, an
 * optional bottom margin and an enabled flag. The static factories build the common shapes, and
 * ColumnItemPresenter reads these fields both when binding a ColumnViewHolder and when reporting
 * clicks.
 */
package com.m4399.biule.module.base.recycler.column;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.text.TextItem;
import com.m4399.biule.thirdparty.UmengEventItem;

public class ColumnItem extends TextItem implements UmengEventItem {
    public static ColumnItem createWithIcon(@DrawableRes int iconRes, @StringRes int text) {
        ColumnItem item = new ColumnItem(text);
        item.setIconRes(iconRes);
        return item;
    }

    public static ColumnItem createMore(@StringRes int text) {
        ColumnItem item = new ColumnItem(text);
        item.setMore(true);
        return item;
    }

    public static ColumnItem createMoreText(String text) {
        ColumnItem item = new ColumnItem(text);
        item.setMore(true);
        return item;
    }

    /**
     * Leaves the title empty and keeps the text as the subtitle; when the text is empty, the
     * presenter binds the name by a resource lookup on the subtitle.
     */
    public static ColumnItem createWithText(String text) {
        ColumnItem item = new ColumnItem("");
        item.setSubtitle(text);
        return item;
    }

    @DrawableRes
    private int iconRes;
    private boolean more;
    /**
     * The presenter applies marginBottom only when this is set; otherwise it binds a zero margin.
     */
    private boolean marginEnable;
    private int marginBottom;
    /**
     * Items start enabled; the flag is passed to the row's root layout.
     */
    private boolean enable = true;

    public ColumnItem(@StringRes int titleRes) {
        super(titleRes);
    }

    public ColumnItem(@StringRes int titleRes, Object... formatArgs) {
        super(titleRes, formatArgs);
    }

    public ColumnItem(String title) {
        super(title);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean getMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean getMarginEnabled() {
        return marginEnable;
    }

    public void setMarginEnabled(boolean marginEnable) {
        this.marginEnable = marginEnable;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public boolean getEnabled() {
        return enable;
    }

    public void setEnabled(boolean enable) {
        this.enable = enable;
    }
}
