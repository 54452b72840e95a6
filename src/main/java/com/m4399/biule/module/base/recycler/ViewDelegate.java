package com.m4399.biule.module.base.recycler;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * AdapterItem的代理
 *
 * <p/>{@link BaseAdapter} 使用它来处理 {@link AdapterItem}
 */
public interface ViewDelegate {
    /**
     * @see AdapterItem#getViewType()
     */
    int getViewType();

    /**
     * @see AdapterItem#getViewType()
     */
    int getViewType(AdapterItem item);

    /**
     * 设置数据适配器
     *
     * @param adapter adapter
     */
    void setAdapter(BaseAdapter adapter);

    /**
     * @see BaseAdapter#onCreateViewHolder(ViewGroup, int)
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 是否处理该数据
     */
    boolean isFor(Object object);

    /**
     * @see android.app.Activity#onActivityResult(int, int, Intent)
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * @see com.m4399.biule.module.base.recycler.BaseViewDelegate#getViewScene()
     */
    int getViewScene();
}
