/*
 * Serves as ViewPager's page transformer: each call first resets rotation, scale, pivot and
 * translation, then passes the page to the subclass, so effects from an earlier position never
 * carry over.
 */
package com.m4399.biule.module.base.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换动画的基类：先还原页面的变换，再交给子类按位置变换。
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    /**
     * 还原上一次变换留下的属性；完全移出屏幕的页面隐藏起来。
     */
    protected void onPreTransform(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Moving by minus width times position cancels the pager's own offset, e.g. position 0.5
        // on a 1080-pixel page gives -540.
        page.setTranslationX(-page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }

    /**
     * @param position 页面相对当前页的位置：0 为当前页，-1 为左边一页，1 为右边一页。
     */
    protected abstract void onTransform(View page, float position);
}
