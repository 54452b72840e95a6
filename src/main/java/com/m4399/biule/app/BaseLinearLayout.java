/*
 * LinearLayout base whose constructors all chain to the three-argument one, which calls onInit.
 * Once XML inflation finishes, onFindView runs and then onInitView; both onInit and onInitView do
 * nothing unless a subclass overrides them.
 */
package com.m4399.biule.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout implements Layout {
    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs before subclass field initializers, so fields that have initializers lose any
        // value onInit set.
        onInit();
    }

    @Override
    public void onInit() {
        // do nothing.
    }

    @Override
    public <T> T findView(int id) {
        // Unchecked cast; a wrong expected type fails at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onInitView() {
        // do nothing.
    }

    @Override
    protected void onFinishInflate() {
        // Runs only after XML inflation, never for views built directly in code.
        super.onFinishInflate();
        onFindView();
        onInitView();
    }
}
