/*
 * Plain text row model whose constructors and factories resolve string resources immediately
 * through Biule.getStringResource, so the stored text is fixed when the item is built.
 */
package com.m4399.biule.module.base.recycler.text;

import android.support.annotation.StringRes;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;

public class TextItem extends SceneModel {
    private String text;
    /**
     * Null unless setSubtitle is called; TextViewHolder binds only the text.
     */
    private String subtitle;

    public TextItem(String text) {
        this.text = text;
    }

    public TextItem(@StringRes int stringResId) {
        this.text = Biule.getStringResource(stringResId);
    }

    public TextItem(@StringRes int stringResId, Object... formatArgs) {
        this.text = Biule.getStringResource(stringResId, formatArgs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public static TextItem ofText(String text) {
        return new TextItem(text);
    }

    /**
     * Same result as the TextItem(int) constructor, routed through ofText.
     */
    public static TextItem ofStringResource(@StringRes int stringResId) {
        return ofText(Biule.getStringResource(stringResId));
    }
}
