/*
 * Builds rows for the funny-notification list. Every item maps to one view type, that type selects
 * the funny row layout, and the holder created for it binds each FunnyModel.
 */
package com.m4399.biule.module.notification.funny;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;

public class FunnyAdapter extends BaseAdapter<FunnyModel> {
    public static final int VIEW_TYPE_NOTIFICATION_FUNNY = 1;

    /**
     * Ignores the item class and returns the same type for every FunnyModel subclass, so all rows
     * share one layout and one holder.
     */
    @Override
    public int getItemType(Class<? extends FunnyModel> itemClass) {
        return VIEW_TYPE_NOTIFICATION_FUNNY;
    }

    @Override
    public int getItemLayout(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NOTIFICATION_FUNNY:
                return R.layout.m4399_item_notification_funny;
            default:
                return super.getItemLayout(viewType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NOTIFICATION_FUNNY:
                return new FunnyHolder(view);
            default:
                return super.onCreateViewHolder(view, viewType);
        }
    }
}
