/*
 * Stand-in for the RollViewPager library (com.jude:rollviewpager), which is not served here.
 * Written from the app's calls only.
 */
package com.jude.rollviewpager;

/**
 * 轮播指示器
 */
public interface HintView {

    /**
     * 建立 length 个指示点
     *
     * @param gravity 指示器在轮播图中的位置（{@link android.view.Gravity}）
     */
    void initView(int length, int gravity);

    /**
     * 高亮第 current 个指示点
     */
    void setCurrent(int current);
}
