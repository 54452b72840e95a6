/*
 * A marker model whose isNoMore returns true; it carries no data.
 */
package com.m4399.biule.module.base.recycler.nomore;

import com.m4399.biule.app.SceneModel;

/**
 * 记录没有更多数据的数据
 */

public class NoMoreEntry extends SceneModel {
    @Override
    public boolean isNoMore() {
        return true;
    }
}
