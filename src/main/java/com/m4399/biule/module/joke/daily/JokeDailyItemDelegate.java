/*
 * Recycler view delegate that claims only JokeDailyItem contents, inflating app_item_joke_daily
 * and wrapping each inflated view in a JokeDailyViewHolder; the key goes unchanged to the base
 * delegate.
 */
package com.m4399.biule.module.joke.daily;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class JokeDailyItemDelegate extends BaseViewDelegate {
    public JokeDailyItemDelegate(int key) {
        super(key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_daily;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(final View itemView) {
        return new JokeDailyViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object content) {
        return content instanceof JokeDailyItem;
    }
}
