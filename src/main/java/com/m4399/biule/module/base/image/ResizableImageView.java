/*
 * An ImageView that, once it has a drawable, measures itself to the drawable's aspect ratio. The
 * larger spec side is recomputed from the smaller one, and default measuring is used when there is
 * no drawable.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            // Only the spec sizes are used, not the modes. For example, a 1000x500 spec with a
            // 400x200 drawable keeps width ceil(500*400/200)=1000, and a 300x600 spec gives height
            // ceil(300*200/400)=150.
            if (width >= height) {
                width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
            } else {
                height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            }

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
