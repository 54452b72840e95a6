/*
 * Extends CircleImageView with press feedback. When the view is clickable, a semi-transparent
 * black color filter is applied on ACTION_DOWN and removed on ACTION_UP or ACTION_CANCEL. Every
 * event, tinted or not, is still passed to the superclass, so normal click handling is unchanged.
 */
package com.m4399.biule.module.base.image.avatar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarView extends CircleImageView {
    public AvatarView(final Context context) {
        super(context);
    }

    public AvatarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only clickable views get the tint; a non-clickable avatar shows no press feedback.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // SRC_ATOP draws the dark overlay only where the image already has pixels, so the
                // pressed look follows the circular shape.
                setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP so the tint does not stay on when the gesture is taken
                // away, for example by a scrolling parent.
                clearColorFilter();
                break;
        }
        return super.onTouchEvent(event);
    }
}
