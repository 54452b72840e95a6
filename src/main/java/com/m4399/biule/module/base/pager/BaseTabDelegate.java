/*
 * Keeps a tab's string resource id and resolves it through Biule.getStringResource on every
 * getName call; position starts at 0 and changes only through setPosition.
 */
package com.m4399.biule.module.base.pager;

import android.support.annotation.StringRes;

import com.m4399.biule.app.Biule;

/**
 * 以字符串资源为名称的标签，子类只需创建页面。
 */
public abstract class BaseTabDelegate implements TabDelegate {
    @StringRes
    private int nameResId;

    /**
     * 标签携带的一个整数，由子类设定并在创建页面时取用。
     */
    private int position;

    public BaseTabDelegate(@StringRes int nameResId) {
        this.nameResId = nameResId;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public CharSequence getName() {
        return Biule.getStringResource(nameResId);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
