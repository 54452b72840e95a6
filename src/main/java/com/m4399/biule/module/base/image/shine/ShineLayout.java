/*
 * Linear layout pairing a ShineButton with a label, where one internal listener receives clicks
 * from the button, the label and the layout itself. Clicks that do not come from the button toggle
 * the button's checked state. Every click is then reported to the listener set through
 * setOnClickListener, with the layout as the source view, so callers see one clickable widget.
 */
package com.m4399.biule.module.base.image.shine;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseLinearLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

/**
 * A layout containing a shine button and a text.
 */
public class ShineLayout extends BaseLinearLayout {
    /**
     * Shared by both children and the layout; it is the only path by which clicks reach the
     * outside listener.
     */
    private ShineClickListener mOnShineClickListener = new ShineClickListener();
    private OnClickListener mOnClickListener;

    private ShineButton mShineButton;
    private TextView mText;

    public ShineLayout(Context context) {
        super(context);
    }

    public ShineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mShineButton = findView(R.id.shine);
        mText = findView(R.id.text);
    }

    @Override
    public void onInitView() {
        mShineButton.setOnClickListener(mOnShineClickListener);
        mText.setOnClickListener(mOnShineClickListener);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mOnClickListener = l;
        // The caller's listener is kept aside and the internal one is installed in its place, so
        // clicks on the layout also pass through the toggle logic.
        super.setOnClickListener(mOnShineClickListener);
    }

    public void setButtonDrawable(@DrawableRes int id) {
        mShineButton.setShapeResource(id);
    }

    public void setButtonColor(int color, int fill) {
        mShineButton.setBtnColor(color);
        mShineButton.setBtnFillColor(fill);
    }

    public void setChecked(boolean checked) {
        mShineButton.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // The children are disabled too, since they hold their own click listeners and would
        // otherwise still respond.
        mShineButton.setEnabled(enable);
        mText.setEnabled(enable);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        mText.setTextColor(color);
    }

    private class ShineClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks on the button itself are not toggled here; clicks on the label or the layout
            // toggle it, passing true as the second argument.
            if (v.getId() != R.id.shine) {
                mShineButton.setChecked(!mShineButton.isChecked(), true);
            }
            // The click is reported whether or not a toggle happened, and always with the layout
            // rather than the child as the view.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(ShineLayout.this);
            }
        }
    }
}
