package com.m4399.biule.module.base.pager;

/**
 * 标签页：放在 {@link TabPagerAdapter} 中的页面，在被选中、取消选中、再次选中时得到通知。
 */
public interface TabPage {

    /**
     * 该页成为当前页。
     */
    void onPageSelected();

    /**
     * 该页不再是当前页。
     */
    void onPageUnselected();

    /**
     * 该页已是当前页，其标签又被点击。
     */
    void onPageReselected();

    /**
     * 页面的标识，没有时为 null。
     */
    String getPageId();
}
