/*
 * A holder whose find, init and bind steps are empty, so binding any TextItem, or null, leaves the
 * view untouched.
 */
package com.m4399.biule.module.base.recycler.none;

import android.view.View;

import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.base.recycler.text.TextItem;

public class NoneViewHolder extends BaseViewHolder<TextItem> {

    public NoneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {

    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onBind(TextItem d) {

    }
}
