/*
 * Declares the column screen's view contract, which reuses the shared collection view unchanged.
 */
package com.m4399.biule.module.joke.column;

import com.m4399.biule.module.base.recycler.CollectionContract;

/**
 * 专栏的数据接口。
 */
public interface ColumnContract {
    interface View extends CollectionContract.View {
    }
}
