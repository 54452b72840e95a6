package com.m4399.biule.module.base.recycler.column;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * Icon and intro are bound by resource id, while the name is a plain string.
 */
public interface ColumnItemView extends ItemView {
    /**
     * Bind the icon.
     *
     * @param iconId The icon id.
     */
    void bindIcon(@DrawableRes int iconId);

    /**
     * Bind the introduction.
     *
     * @param introductionId The introduction id.
     */
    void bindIntro(@StringRes int introductionId);

    /**
     * Bind the name.
     *
     * @param name The name.
     */
    void bindName(String name);
}
