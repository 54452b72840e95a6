/*
 * Callbacks a presenter invokes on a content view: the initial load and the refresh each report
 * start, success, empty and failure. It also offers controls for the refresh gesture, the request
 * mode, the title and back navigation.
 */
package com.m4399.biule.module.base.content;

import com.m4399.biule.app.ViewInterface;

/**
 * 内容界面的接口定义。
 */
@Deprecated
public interface ContentViewInterface<T> extends ViewInterface {

    /**
     * 加载初始化数据开始。
     */
    void onLoadStart();

    /**
     * 加载初始化数据成功。
     */
    void onLoadSuccess();

    /**
     * 加载初始化数据为空。
     */
    void onLoadEmpty();

    /**
     * 加载初始化数据失败。
     */
    void onLoadFailure();
    /**
     * Failure variant that carries a message to display.
     */
    void onLoadFailure(String error);

    @Deprecated
    void onLoaded(T list);

    /**
     * 刷新数据开始。
     */
    void onRefreshStart();

    /**
     * 刷新数据成功。
     */
    void onRefreshSuccess();

    /**
     * 刷新数据失败。
     */
    void onRefreshFailure();
    /**
     * 刷新数据失败。
     */
    void onRefreshFailure(String error);
    /**
     * 刷新数据为空。
     */
    void onRefreshEmpty();

    /**
     * 版本过低不支持该功能，需要让用户更新版本到支持版本。
     */
    void showNewVersionRequired();

    /**
     * 设置刷新颜色。
     */
    void setRefreshColorScheme(int... colorScheme);

    /**
     * 禁用或开启下拉刷新功能。
     *
     * @param enabled true开启，false禁用。
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * 设置是否为刷新状态，可用于动态停止刷新效果
     *
     * @param refreshing true是刷新状态，false否。
     */
    void setRefreshing(boolean refreshing);

    /**
     * 请求返回。
     */
    void goBack();

    /**
     * The mode is one of ContentFragment's MODE constants, and that implementation throws for any
     * other value.
     */
    void setMode(int mode);

    void setTitle(int resId);

    void setTitle(String title);
}
