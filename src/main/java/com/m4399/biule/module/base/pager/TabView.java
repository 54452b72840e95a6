package com.m4399.biule.module.base.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标签的自定义视图：标签文字，右上角可显示一个未读红点。
 */
public class TabView extends FrameLayout {
    private static final int UNREAD_COLOR = 0xFFFF3B30;

    private TextView mText;
    private View mUnread;

    public TabView(Context context) {
        super(context);

        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setSingleLine(true);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int size = dp(6);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(UNREAD_COLOR);
        mUnread = new View(context);
        mUnread.setBackgroundDrawable(dot);
        // GONE, rather than INVISIBLE, so the dot takes no space until showUnread is called.
        mUnread.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
        params.topMargin = dp(8);
        addView(mUnread, params);
    }

    private int dp(float value) {
        // Converts dp to pixels using the display density and truncates toward zero; at density
        // 2.0, dp(6) is 12 px, and at 1.5 it is 9 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public CharSequence getText() {
        return mText.getText();
    }

    public void setTextColor(ColorStateList colors) {
        // A null argument leaves the current text colors as they are.
        if (colors != null) {
            mText.setTextColor(colors);
        }
    }

    public void showUnread() {
        mUnread.setVisibility(VISIBLE);
    }

    public void hideUnread() {
        mUnread.setVisibility(GONE);
    }

    public boolean isUnreadShown() {
        // Only VISIBLE counts, so both GONE and INVISIBLE report false.
        return mUnread.getVisibility() == VISIBLE;
    }
}
