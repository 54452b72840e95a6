/*
 * Shared loading state for data loaders. Subclasses implement loadPage, clearData and
 * shouldReadCache, and update the protected flags as loads start and end. refresh marks the loader
 * as refreshing before calling loadPage, so the subclass can clear old data and restart paging.
 */
package com.m4399.framework.providers;

import com.m4399.framework.net.ILoadPageEventListener;

/**
 * 数据加载的基类
 * 
 * 
 */
public abstract class BaseListLoader {

    /**
     * 直接加载数据
     */
    public static final int TYPE_DIRECT = 0;

    /**
     * 远程请求数据
     */
    public static final int TYPE_REMOTE = 1;

    /**
     * 从本地数据库，或缓存文件读取
     */
    public static final int TYPE_LOCAL = 2;

    /**
     * 是否还有更多
     */
    protected boolean hasMore;

    /**
     * 是否正在加载数据
     */
    protected boolean loading;

    /**
     * 是否正在刷新数据（重新加载第一页）
     */
    protected boolean refreshing;

    /**
     * 是否已经读取完毕
     */
    protected boolean finished;

    /**
     * 读取类型
     */
    protected int loadType;

    /**
     * Starts with hasMore true and the other flags false; loadType is left for subclasses to set.
     */
    public BaseListLoader() {
        resetState();
    }

    /**
     * 重置初始状态
     */
    protected void resetState() {
        hasMore = true;
        loading = false;
        refreshing = false;
        finished = false;
    }

    /**
     * Marks loading as done without touching the other flags.
     */
    public void finish() {
        this.finished = true;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * 刷新（重新加载第一页）
     *
     * @param listener
     */
    public void refresh(ILoadPageEventListener listener) {
        // The order matters: refreshing must be set before loadPage reads it.
        setRefreshing();
        loadPage(listener);
    }

    /**
     * 设置当前读取数据状态为刷新
     */
    protected void setRefreshing() {
        refreshing = true;
    }

    public abstract void loadPage(ILoadPageEventListener listener);

    /**
     * 清空已经加载的数据
     */
    protected abstract void clearData();

    /**
     * 从缓存读取数据
     *
     * @return
     */
    public abstract boolean shouldReadCache();
}
