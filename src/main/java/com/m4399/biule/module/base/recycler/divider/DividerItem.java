/*
 * A marker model with no data; create() returns a new instance on each call.
 */
package com.m4399.biule.module.base.recycler.divider;

import com.m4399.biule.app.SceneModel;

/**
 * 列表中的分隔行。
 */
public class DividerItem extends SceneModel {

    public static DividerItem create() {
        return new DividerItem();
    }
}
