/*
 * View contract for the hhxb list page, adding nothing to CollectionContract.View.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface HhxbContract {
    interface View extends CollectionContract.View {
    }
}
