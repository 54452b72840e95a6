/*
 * Squeezes a page horizontally as it moves off centre: position -0.25 pins its left edge and
 * scales its width to 0.75.
 */
package com.m4399.biule.module.base.pager.transformer;

import android.view.View;

import com.m4399.biule.module.base.pager.BaseTransformer;

public class AccordionTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
