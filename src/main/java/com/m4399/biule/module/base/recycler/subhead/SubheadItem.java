/*
 * Holds what a subhead row shows: either a string resource ID with optional format arguments, or a
 * string that SubheadPresenter treats as a resource name, plus a flag for bottom padding. The
 * presenter picks the resource ID whenever it is above zero, so text is only used when the item
 * was built without an ID.
 */
package com.m4399.biule.module.base.recycler.subhead;

import android.support.annotation.StringRes;

import com.m4399.biule.app.SceneModel;

public class SubheadItem extends SceneModel {
    @StringRes
    private int stringResId;
    private Object[] formatArgs;
    /**
     * Defaults to true; only the boolean-taking constructors can turn it off.
     */
    private boolean paddingEnabled = true;
    private String text;

    public SubheadItem(@StringRes int stringResId) {
        this.stringResId = stringResId;
    }

    public SubheadItem(String text) {
        this.text = text;
    }

    /**
     * A call such as (id, false) lands here rather than on the varargs constructor, because Java
     * tries non-varargs overloads first.
     */
    public SubheadItem(@StringRes int stringResId, boolean paddingEnabled) {
        this.stringResId = stringResId;
        this.paddingEnabled = paddingEnabled;
    }

    public SubheadItem(int stringResId, boolean paddingEnabled, Object... formatArgs) {
        this.stringResId = stringResId;
        this.formatArgs = formatArgs;
        this.paddingEnabled = paddingEnabled;
    }

    public SubheadItem(@StringRes int stringResId, Object... formatArgs) {
        this.stringResId = stringResId;
        this.formatArgs = formatArgs;
    }

    @StringRes
    public int getStringResId() {
        return stringResId;
    }

    public void setStringResId(@StringRes int stringResId) {
        this.stringResId = stringResId;
    }

    public Object[] getFormatArgs() {
        return formatArgs;
    }

    public void setFormatArgs(Object... formatArgs) {
        this.formatArgs = formatArgs;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public String getText() {
        return text;
    }

    public static SubheadItem fromText(String text) {
        return new SubheadItem(text);
    }
}
