/*
 * Shows a current-over-maximum length counter, switching to an over-limit string once the length
 * passes the maximum.
 */
package com.m4399.biule.module.base.text;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.m4399.biule.R;

public class CountTextView extends TextView {
    private int mMaxLength;

    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置最大长度。
     *
     * @param maxLength 最大长度。
     */
    public CountTextView setMaxLength(int maxLength) {
        // Also resets the display to 0 of the new maximum. The maximum starts at 0, so call this
        // before setCurrentLength.
        mMaxLength = maxLength;
        setText(getContext().getString(R.string.length_counter, 0, mMaxLength));
        return this;
    }

    /**
     * 设置当前长度。
     *
     * @param current 当前长度。
     */
    public CountTextView setCurrentLength(int current) {
        boolean overLength = current > mMaxLength;

        int stringRes = overLength ? R.string.length_counter_over : R.string.length_counter;
        // When over the limit, the count is the negative excess; for example, maximum 140 and
        // current 150 give -10.
        int count = overLength ? (mMaxLength - current) : current;

        // The text is parsed as HTML, so markup in the counter strings is rendered.
        setText(Html.fromHtml(getContext().getString(stringRes, count, mMaxLength)));

        return this;
    }
}
