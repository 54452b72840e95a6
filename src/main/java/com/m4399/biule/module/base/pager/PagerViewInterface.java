package com.m4399.biule.module.base.pager;

import com.m4399.biule.module.base.content.ContentViewInterface;

/**
 * 带标签的分页界面。
 *
 * @param <T> 页面加载的数据
 */
public interface PagerViewInterface<T> extends ContentViewInterface<T> {

    /**
     * 选中指定位置的页面。
     */
    void selectPage(int position);

    /**
     * 在指定位置的标签上显示未读提醒。
     */
    void showUnreadBadge(int position);
}
