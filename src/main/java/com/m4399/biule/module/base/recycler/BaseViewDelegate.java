/*
 * Base for delegates that handle one fixed view type for a BaseAdapter and build its view holders.
 * onCreateViewHolder inflates the layout from getLayoutRes, which by default returns getLayoutId.
 * It then asks createViewHolder, which by default calls newViewHolder, and passes the delegate's
 * scene to the holder. isFor matches items by exact class against getItemClass, which returns null
 * here, so a delegate that does not override it matches no item.
 */
package com.m4399.biule.module.base.recycler;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m4399.biule.module.base.recycler.none.NoneViewHolder;

/**
 * AdapterItem的代理
 */
public abstract class BaseViewDelegate implements ViewDelegate {
    private int viewType;
    /**
     * Scene handed to every BaseViewHolder this delegate creates; it stays 0 when the one-argument
     * constructor is used.
     */
    private int scene;

    public BaseViewDelegate(int viewType) {
        this.viewType = viewType;
    }

    public BaseViewDelegate(int viewType, int scene) {
        this.viewType = viewType;
        this.scene = scene;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getViewType(AdapterItem item) {
        return viewType;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
    }

    /*
     * ViewHolder的建立
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = getLayoutRes(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        RecyclerView.ViewHolder viewHolder = createViewHolder(view, viewType);
        // A null holder falls back to a NoneViewHolder around the inflated view, which gets no
        // scene. Any holder that is not a BaseViewHolder makes this method throw instead of
        // returning.
        if (viewHolder == null) {
            viewHolder = new NoneViewHolder(view);
        } else if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).setScene(scene);
        } else {
            throw new IllegalArgumentException("The view holder of the item view must is a BaseViewHolder.");
        }
        return viewHolder;
    }

    @Override
    public boolean isFor(Object object) {
        // Uses exact class equality, not instanceof, so an item whose class is a subclass of
        // getItemClass is not matched by this delegate.
        return object != null && object.getClass() == getItemClass();
    }

    protected Class<? extends AdapterItem> getItemClass() {
        return null;
    }

    /**
     * @return 布局id
     */
    public abstract @LayoutRes
    int getLayoutId();

    /*
     * Utilities
     */

    public abstract RecyclerView.ViewHolder newViewHolder(View view);

    @Override
    public int getViewScene() {
        return scene;
    }

    /**
     * 根据 viewType 获取布局
     *
     * @param viewType view type
     * @return layout id
     */
    @LayoutRes
    public int getLayoutRes(int viewType) {
        return getLayoutId();
    }

    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return newViewHolder(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
