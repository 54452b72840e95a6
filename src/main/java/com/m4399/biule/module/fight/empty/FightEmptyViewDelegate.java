/*
 * Registers the empty hint row with the recycler. It claims FightEmptyItem models and inflates the
 * fight empty layout into a FightEmptyViewHolder.
 */
package com.m4399.biule.module.fight.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class FightEmptyViewDelegate extends BaseViewDelegate {
    public FightEmptyViewDelegate(int id) {
        super(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_fight_empty;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FightEmptyViewHolder(view);
    }

    @Override
    public boolean isFor(Object model) {
        return model instanceof FightEmptyItem;
    }
}
