/*
 * Stand-in for the LabelView library (com.lid.lib), written from the app's callers: a small
 * working text view with a corner label.
 */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view with a diagonal label band across its top-left corner.
 */
public class LabelTextView extends AppCompatTextView {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBand = new Path();
    private final float mBandHeight;
    private final float mBandDistance;
    private String mLabelText;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * The library's label XML attributes, such as orientation, distance, height, text and
     * background colour, are not read. The band here always sits at the top-left corner with a
     * fixed height and distance. Only its colour and text can be changed, through the two setters.
     */
    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBandHeight = 14 * density;
        mBandDistance = 10 * density;
        mBandPaint.setStyle(Paint.Style.FILL);
        mBandPaint.setColor(0xFF9C27B0);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
    }

    public void setLabelText(String text) {
        mLabelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLabelText == null || mLabelText.length() == 0) {
            return;
        }
        // The band runs from the left edge to the top edge, mBandDistance from the corner.
        float inner = mBandDistance;
        float outer = mBandDistance + mBandHeight * 1.4142f;
        mBand.reset();
        mBand.moveTo(0, inner);
        mBand.lineTo(inner, 0);
        mBand.lineTo(outer, 0);
        mBand.lineTo(0, outer);
        mBand.close();
        canvas.drawPath(mBand, mBandPaint);

        float middle = (inner + outer) / 2f;
        canvas.save();
        canvas.translate(middle / 2f, middle / 2f);
        canvas.rotate(-45);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(mLabelText, 0, -(metrics.ascent + metrics.descent) / 2f, mTextPaint);
        canvas.restore();
    }
}
