/*
 * A holder for the no-more row. It looks up, sets up and binds nothing, so the static layout is
 * all that shows.
 */
package com.m4399.biule.module.base.recycler.nomore;

import android.view.View;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.BaseViewHolder;

/**
 * 提示没有更多数据的item
 */

public class NoMoreViewHolder extends BaseViewHolder<SceneModel> {

    public NoMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {

    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onBind(SceneModel d) {

    }
}
