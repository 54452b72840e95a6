/*
 * Model for a list's empty placeholder row, carrying a tip string resource and a height flag;
 * EmptyItemType reads the flag to pick its layout and EmptyViewHolder reads the tip to show it.
 */
package com.m4399.biule.module.base.recycler.empty;

import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;

public class EmptyItem extends SceneModel {
    /**
     * Zero means unset, and getTipRes then yields the default empty-list tip.
     */
    private int tipRes;
    private String text;
    /**
     * Full height by default, which makes EmptyItemType use the full-height empty layout.
     */
    private boolean fullHeight = true;

    public EmptyItem() {
    }

    public EmptyItem(int tipRes) {
        this.tipRes = tipRes;
    }

    public void setTipRes(int tipRes) {
        this.tipRes = tipRes;
    }

    public int getTipRes() {
        return tipRes == 0 ? R.string.list_empty_tip : tipRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFullHeight() {
        return fullHeight;
    }

    public void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }

    /**
     * Reports the row as empty whatever its fields hold.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }
}
