/*
 * Binds FunnyItem rows, the only objects isFor accepts, to the app_item_message_funny layout and
 * FunnyPageViewHolder, and carries the scene that the holder checks to pick a detail screen.
 */
package com.m4399.biule.module.message.funny.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class FunnyPageDelegate extends BaseViewDelegate {
    public FunnyPageDelegate(int id) {
        super(id);
    }

    public FunnyPageDelegate(int id, int scene) {
        super(id, scene);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_message_funny;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FunnyPageViewHolder(view);
    }

    @Override
    public boolean isFor(Object object) {
        return object instanceof FunnyItem;
    }
}
