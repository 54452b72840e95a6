/*
 * Builds rows for the system-notification list. Every SystemModel maps to one view type, whose
 * layout is the system row and whose holder is SystemHolder, and any other type falls back to
 * BaseAdapter.
 */
package com.m4399.biule.module.notification.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;

/**
 * 系统消息.
 */
public class SystemAdapter extends BaseAdapter<SystemModel> {
    public static final int VIEW_TYPE_NOTIFICATION_SYSTEM = 1;

    /**
     * Ignores the class, so all items share one type. Its value 1 only needs to be unique within
     * this adapter.
     */
    @Override
    public int getItemType(Class<? extends SystemModel> itemClass) {
        return VIEW_TYPE_NOTIFICATION_SYSTEM;
    }

    @Override
    public int getItemLayout(int viewType) {
        switch (viewType) {
            case  VIEW_TYPE_NOTIFICATION_SYSTEM:
                return R.layout.m4399_item_notification_system;

            default:
                return super.getItemLayout(viewType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NOTIFICATION_SYSTEM:
                return new SystemHolder(view);
            default:
                return super.onCreateViewHolder(view, viewType);
        }
    }
}
