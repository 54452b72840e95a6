/*
 * Shows an EmptyItem's tip string in the row's content text view when bound, with the default
 * empty-list tip standing in for a zero resource.
 */
package com.m4399.biule.module.base.recycler.empty;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder<EmptyItem> {
    private TextView mContent;

    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mContent = (TextView) findView(R.id.content);
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onBind(EmptyItem data) {
        int tipRes = data.getTipRes();
        if (tipRes == 0) {
            tipRes = R.string.list_empty_tip;
        }
        
        // Guards against a layout with no view found for R.id.content; binding then leaves the row
        // unchanged.
        if (mContent != null) {
            mContent.setText(tipRes);
        }
    }
}
