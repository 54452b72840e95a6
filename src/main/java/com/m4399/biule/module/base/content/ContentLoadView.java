/*
 * Builds its own views in code: a progress view and a vertical state layout holding icon, tip and
 * action button, all centred in a FrameLayout. Each show method first attaches this view over the
 * container at full size if it has no parent yet, then switches which part is visible; dismiss
 * takes it out of its parent. Taps on the state layout or its button go to one listener, routed by
 * whether the failure or the empty state was shown last.
 */
package com.m4399.biule.module.base.content;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m4399.biule.R;

/**
 * 内容加载状态视图：盖在内容容器上，显示加载中、空内容或加载失败。
 * 点击失败或空内容时回调 {@link OnContentLoadListener}。
 */
public class ContentLoadView extends FrameLayout implements View.OnClickListener {
    private View mProgress;
    private LinearLayout mStateLayout;
    private ImageView mIcon;
    private TextView mTip;
    private Button mAction;

    private int mEmptyTip;
    private int mEmptyIcon;
    private int mEmptyActionText;
    private String mError;

    /**
     * 当前显示的是否失败状态；否则点击视为空内容的点击。
     */
    private boolean mFailure;

    private OnContentLoadListener mListener;

    public ContentLoadView(Context context) {
        super(context);
        // As a clickable overlay it takes touches itself, so the content under it gets none while
        // a state is shown.
        setClickable(true);

        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mStateLayout = new LinearLayout(context);
        mStateLayout.setOrientation(LinearLayout.VERTICAL);
        mStateLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The state layout and the action button share this listener, so tapping the icon or tip
        // counts the same as the button.
        mStateLayout.setOnClickListener(this);

        mIcon = new ImageView(context);
        mStateLayout.addView(mIcon, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTip = new TextView(context);
        mTip.setGravity(Gravity.CENTER);
        mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(12);
        mStateLayout.addView(mTip, tipParams);

        mAction = new Button(context);
        mAction.setOnClickListener(this);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = dp(12);
        mStateLayout.addView(mAction, actionParams);

        addView(mStateLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Only the tip has a default; icon and action text stay 0 and are hidden until set.
        mEmptyTip = R.string.list_empty_tip;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 以指定布局代替默认的进度圈显示加载中。
     */
    public void setLoadingLayout(@LayoutRes int layoutId) {
        View loading = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // The new view takes the current visibility, so a swap during loading keeps it showing.
        loading.setVisibility(mProgress.getVisibility());
        removeView(mProgress);
        // Index 0 keeps it below the state layout, where the progress view was.
        addView(loading, 0);
        mProgress = loading;
    }

    public void setOnContentLoadListener(OnContentLoadListener listener) {
        mListener = listener;
    }

    public void setEmptyTip(@StringRes int emptyTip) {
        mEmptyTip = emptyTip;
    }

    public void setEmptyTip(@StringRes int emptyTip, @DrawableRes int emptyIcon) {
        mEmptyTip = emptyTip;
        mEmptyIcon = emptyIcon;
    }

    /**
     * 空内容时按钮的文字，0 表示没有按钮。
     */
    public void setEmptyActionText(@StringRes int emptyActionText) {
        mEmptyActionText = emptyActionText;
    }

    public void setError(String error) {
        mError = error;
    }

    /**
     * 在容器上显示加载中。
     */
    public void showStart(View container) {
        attach(container);
        mProgress.setVisibility(VISIBLE);
        mStateLayout.setVisibility(GONE);
    }

    public void showEmpty(View container) {
        attach(container);
        mFailure = false;
        mProgress.setVisibility(GONE);
        mStateLayout.setVisibility(VISIBLE);

        if (mEmptyIcon != 0) {
            mIcon.setImageResource(mEmptyIcon);
            mIcon.setVisibility(VISIBLE);
        } else {
            mIcon.setVisibility(GONE);
        }
        // A 0 tip clears the text, so the previous state's message is not left behind.
        if (mEmptyTip != 0) {
            mTip.setText(mEmptyTip);
        } else {
            mTip.setText(null);
        }
        if (mEmptyActionText != 0) {
            mAction.setText(mEmptyActionText);
            mAction.setVisibility(VISIBLE);
        } else {
            mAction.setVisibility(GONE);
        }
    }

    public void showFailure(View container) {
        attach(container);
        mFailure = true;
        mProgress.setVisibility(GONE);
        mStateLayout.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        mAction.setVisibility(GONE);

        // A null or empty error falls back to the load_failure string; a set error stays for later
        // failures until setError changes it.
        if (mError != null && mError.length() > 0) {
            mTip.setText(mError);
        } else {
            mTip.setText(R.string.load_failure);
        }
    }

    /**
     * 从容器上移除。
     */
    public void dismiss(View container) {
        // Removes the view from whatever parent getParent reports.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private void attach(View container) {
        // Adding only when there is no parent keeps repeated show calls from adding it twice; a
        // container that is not a ViewGroup leaves it unattached, so the state is not shown.
        if (getParent() != null || !(container instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) container).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Before any showEmpty or showFailure call mFailure is false, so a tap counts as an empty
        // click.
        if (mFailure) {
            mListener.onContentFailureClick();
        } else {
            mListener.onContentEmptyClick();
        }
    }
}
