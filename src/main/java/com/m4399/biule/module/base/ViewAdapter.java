/*
 * Array adapter that reuses ViewHolders. getView maps the row's view type to a layout, then
 * creates a holder for a fresh row or takes it from a recycled row's tag. It then binds the item
 * and returns the holder's view.
 */
package com.m4399.biule.module.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class ViewAdapter<T, H extends ViewHolder<T>> extends ArrayAdapter<T> {
    private static final String TAG = "ViewAdapter";

    private final Context mContext;
    private List<T> mData;

    public ViewAdapter(Context context) {
        this(context, null);
    }

    public ViewAdapter(Context context, List<T> data) {
        // Copying the items means later adds or removes through the adapter leave the caller's
        // list untouched; null gives an empty list.
        super(context, 0, data == null ? new ArrayList<>() : new ArrayList<>(data));

        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getLayoutIdByType(getItemViewType(position));
        ViewHolder<T> viewHolder;
        if (convertView == null) {
            viewHolder = getViewHolder(mContext, parent, layoutId, position);
            if (viewHolder == null) {
                return null;
            }
        } else {
            // The tag holds the ViewHolder that its constructor stored. Its position is reset
            // because the recycled view last showed another row.
            viewHolder = (H) convertView.getTag();
            viewHolder.setPosition(position);
        }

        viewHolder.bind(getItem(position));
        return viewHolder.getItemView();
    }

    public abstract int getLayoutIdByType(int itemViewType);

    public abstract H getViewHolder(Context context, ViewGroup parent, int layoutId, int position);
}
