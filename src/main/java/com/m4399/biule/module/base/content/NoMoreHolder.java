/*
 * Defines a holder for the end-of-list row that finds and binds nothing, so the row shows its
 * layout as inflated.
 */
package com.m4399.biule.module.base.content;

import android.view.View;

import com.m4399.biule.app.BaseHolder;
import com.m4399.biule.app.BaseModel;

/**
 * 没有更多内容
 */
public class NoMoreHolder extends BaseHolder<BaseModel> {

    public NoMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // do nothing
    }

    @Override
    public void onInitView() {
        // do nothing
    }

    @Override
    public void onBind(BaseModel item) {
        // do nothing
    }
}
