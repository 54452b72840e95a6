/*
 * Defines the state each list entry carries for the adapter: a string id, its last known position,
 * flags for empty and paging rows, visibility, grid span size and divider opt-in.
 */
package com.m4399.biule.module.base.recycler;

/**
 * 适配器Item基类
 */
public interface AdapterItem {

    void setItemId(String id);

    String getItemId();

    int getPosition();

    void setPosition(int position);

    boolean isEmpty();

    boolean isMore();

    boolean isNoMore();

    void setVisible(boolean visible);

    boolean isVisible();

    void setSpanSize(int spanSize);

    int getSpanSize();

    void setGridDividerEnabled(boolean enabled);

    /**
     * 是否由 {@link GridItemDecoration} 为该 Item 绘制网格分割线
     */
    boolean isGridDividerEnabled();

}
