/*
 * Holds the empty-state row's tip text view and fills it from the string resource carried by the
 * bound EmptyItem.
 */
package com.m4399.biule.module.app.search.result;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;

public class SearchEmptyViewHolder extends BaseViewHolder<EmptyItem> {
    private TextView mTip;

    public SearchEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // The view is looked up once here, so onBind can set the text without searching the view
        // tree; onBind depends on this having run first, since mTip is otherwise null.
        mTip = (TextView) findView(R.id.tip);
    }

    @Override
    public void onBind(EmptyItem data) {
        mTip.setText(data.getTipRes());
    }
}
