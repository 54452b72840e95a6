/*
 * Centres a left drawable and its text together horizontally by shifting the canvas before the
 * normal draw.
 */
package com.m4399.biule.module.base.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 自动居中带有drawable left的{@link android.widget.TextView}
 */
public class CompoundDrawableTextView extends AppCompatTextView {
    public CompoundDrawableTextView(Context context) {
        super(context);
    }

    public CompoundDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];

        if (drawableLeft != null) {
            // Measures the full text as one run, so the width holds for single-line text.
            float textWidth = getPaint().measureText(getText().toString());

            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth;
            drawableWidth = drawableLeft.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Shifts by half the unused width. For example, a view of 300, text of 100, drawable
            // of 24 and padding of 8 give a body of 132 and a shift of 84. The shift adds to
            // wherever the normal draw places the content.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        super.onDraw(canvas);
    }
}
