/*
 * Image view that darkens itself while pressed, but only when clickable. It applies a translucent
 * black color filter on touch down and clears it on any action except move. Touch handling itself
 * is always left to the superclass.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 叠层ImageView，在有背景的ImageView上覆盖一层其他ImageView等时，可以使用该类
 */
public class OverlayImageView extends ImageView {

    public OverlayImageView(Context context) {
        super(context);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 0x77000000 is black at alpha 0x77, about 47 percent opacity, drawn over the
                    // image.
                    setColorFilter(0x77000000);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    // Any other action clears the tint, so it lasts until
                    // the finger lifts or the gesture is cancelled.
                    clearColorFilter();
                    break;
            }
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
