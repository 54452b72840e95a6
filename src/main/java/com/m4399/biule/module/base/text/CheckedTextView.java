/*
 * A text toggle for showing or hiding more replies, with a loading state in between. loading
 * disables clicks and passes 0 as the compound icon. setExtensible re-enables clicks and shows the
 * matching label and arrow.
 */
package com.m4399.biule.module.base.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.util.ViewUtils;

public class CheckedTextView extends TextView{
    public CheckedTextView(Context context) {
        super(context);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loading() {
        setClickable(false);
        setText(R.string.loading);
        ViewUtils.setCompoundDrawable(this, 0);
    }

    public void setExtensible(boolean spread) {
        setClickable(true);
        // true shows the spread text with a down arrow; false shows the retract text with an up
        // arrow.
        int text = spread ? R.string.spread_more_reply : R.string.retract_more_reply;
        int arrowDirection = spread ? R.drawable.app_selector_icon_arrow_circle_down_yellow : R.drawable.app_selector_icon_arrow_circle_up_yellow;
        ViewUtils.setCompoundDrawable(this, arrowDirection);
        setText(text);
    }
}
