/*
 * FrameLayout base whose three constructors all chain to the three-argument one, which calls
 * onInit. After inflation from XML finishes, onFindView runs and then onInitView, so view
 * references are in place before views are set up.
 */
package com.m4399.biule.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout implements Layout {
    public BaseFrameLayout(Context context) {
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // onInit runs before any subclass constructor body or field initializer, so values it
        // assigns to fields that have initializers are overwritten.
        onInit();
    }

    @Override
    public void onInit() {
    }

    @Override
    public <T> T findView(int id) {
        // Unchecked cast to the caller's expected type.
        return (T) findViewById(id);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate is called only for XML inflation, so these hooks do not run when the
        // view is built in code.
        super.onFinishInflate();
        onFindView();
        onInitView();
    }
}
