/*
 * Holds one inflated row view for ViewAdapter. The constructor inflates the layout without
 * attaching it to the parent and tags the view with the holder and its layout id. It then calls
 * initViews and initEvents in that order, so views looked up in initViews are ready when events
 * are wired.
 */
package com.m4399.biule.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m4399.biule.R;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

@Deprecated
public abstract class ViewHolder<T> {
    private final Context context;
    private View itemView;
    private int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.position = position;

        itemView.setTag(this);
        itemView.setTag(R.id.item, layoutId);

        // Both run inside this constructor, before a subclass's own field initializers, so they
        // must not rely on those fields.
        initViews();
        initEvents();
    }

    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        if (position == -1) {
            throw new IllegalStateException("Use ViewAdapter constructor with position if you need to retrieve the position.");
        }
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public Context getContext() {
        return context;
    }

    public Starter getStarter() {
        return Starters.newStarter(context);
    }

    public abstract void initViews();
    public abstract void bind(T item);
    public abstract void initEvents();
}
