/*
 * Holds one mutable string for a list item; the value may be null and is replaced through
 * setValue.
 */
package com.m4399.biule.module.base.content;

import com.m4399.biule.app.BaseModel;

/**
 * 只有一段文字的列表项，如标题。
 */
public class StringModel extends BaseModel {
    private String mValue;

    public StringModel(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
