/*
 * RelativeLayout base whose constructors all chain to the three-argument one, which calls onInit.
 * After XML inflation finishes, onFindView runs before onInitView, so views can be looked up
 * before setup; onInit and onInitView do nothing by default.
 */
package com.m4399.biule.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout implements Layout {

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called from the base constructor before subclass field initializers run, so those
        // initializers replace values onInit assigns.
        onInit();
    }

    @Override
    public void onInit() {
        // do nothing.
    }

    @Override
    public void onInitView() {
        // do nothing.
    }

    @Override
    public <T> T findView(int id) {
        // Unchecked cast to the caller's expected type.
        return (T) findViewById(id);
    }

    @Override
    protected void onFinishInflate() {
        // Triggered only by XML inflation; views constructed in code skip these hooks.
        super.onFinishInflate();
        onFindView();
        onInitView();
    }
}
