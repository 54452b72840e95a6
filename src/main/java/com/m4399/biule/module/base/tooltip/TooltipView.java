/*
 * A tooltip bubble that is added to a host ViewGroup and bobs back and forth along one axis until
 * it is dismissed. The static factories build it with the application context, set a float
 * direction, inflate a layout into it, and then call init to bind the text and close views and
 * install a throttled click listener. show attaches the tooltip and starts the animation 100 ms
 * later. A click, a dismiss call or detachment from the window stops the animation, and dismiss
 * also removes the view.
 */
package com.m4399.biule.module.base.tooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.util.ViewUtils;

public class TooltipView extends FrameLayout implements View.OnClickListener {

    // 默认浮动距离
    public static final int DISPLACEMENT = 30;
    // 浮动方向定义
    public static final int FLOAT_DIRECTION_TOP = 0;
    /**
     * Directions are the consecutive values 0 to 3; getEndPosition and isXFloatDirection switch on
     * them.
     */
    public static final int FLOAT_DIRECTION_BOTTOM = FLOAT_DIRECTION_TOP + 1;
    public static final int FLOAT_DIRECTION_LEFT = FLOAT_DIRECTION_BOTTOM + 1;
    public static final int FLOAT_DIRECTION_RIGHT = FLOAT_DIRECTION_LEFT + 1;

    private TextView mText;
    private ImageView mClose;

    // 箭头浮动方向
    private int mFloatDirection;

    /**
     * Null whenever no animation is running; startAnimator replaces it and stopAnimator clears it.
     */
    private ObjectAnimator mAnimator;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructors only read the direction attribute. Child views are bound in init, which
        // only the static factories call.
        readAttributeSet(context, attrs);
    }

    /**
     * Must run after a layout has been inflated into this view, because onFindView looks up
     * R.id.text and R.id.close among its children.
     */
    private void init() {
        onFindView();
        onInitView();
    }

    private void onFindView() {
        mText = (TextView) ViewUtils.find(this, R.id.text);
        mClose = (ImageView) ViewUtils.find(this, R.id.close);
    }

    private void onInitView() {
        setOnClickListener(ThrottledClickListener.create(this));
    }

    /**
     * 读取属性集
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void readAttributeSet(Context context, AttributeSet attrs) {
        // The factories use the one-argument constructor, so attrs is null and the direction stays
        // at the int default 0, FLOAT_DIRECTION_TOP.
        if (attrs == null) return;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0);
        try {
            // Index 0 of the TooltipView styleable, falling back to TOP. The finally block
            // recycles the TypedArray even if the read throws.
            mFloatDirection = a.getInt(0, FLOAT_DIRECTION_TOP);
        } finally {
            a.recycle();
        }
    }

    /**
     * A click anywhere on the tooltip arrives here through the throttled listener and dismisses
     * it.
     */
    @Override
    public void onClick(View v) {
        v.getId();
        dismiss();
    }

    /**
     * Needs a factory-built view, since mText is only set in init.
     */
    public void setTip(String tip) {
        mText.setText(tip);
    }

    public void setTip(@StringRes int tip) {
        mText.setText(tip);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinitely repeating animator once the view leaves the window.
        stopAnimator();
    }

    public void setFloatDirection(int direction) {
        this.mFloatDirection = direction;
    }

    public static TooltipView ofTop() {
        final Context context = Biule.getContext();
        TooltipView view = new TooltipView(Biule.getContext());
        // ofTop and ofBottom leave the direction at TOP, so both float along y.
        inflate(context, R.layout.app_view_tooltip_bottom_left, view);
        view.init();
        return view;
    }

    public static TooltipView ofBottom() {
        final Context context = Biule.getContext();
        TooltipView view = new TooltipView(Biule.getContext());
        inflate(context, R.layout.app_view_tooltip_top_right, view);
        view.init();
        return view;
    }

    public static TooltipView ofRight() {
        final Context context = Biule.getContext();
        TooltipView view = new TooltipView(Biule.getContext());
        // RIGHT makes the bubble float along x.
        view.setFloatDirection(FLOAT_DIRECTION_RIGHT);
        inflate(context, R.layout.app_view_tooltip_left_left, view);
        view.init();
        return view;
    }

    public static TooltipView ofBottomRight() {
        final Context context = Biule.getContext();
        TooltipView view = new TooltipView(Biule.getContext());
        view.setFloatDirection(FLOAT_DIRECTION_BOTTOM);
        inflate(context, R.layout.app_view_tooltip_bottom_right, view);
        view.init();
        return view;
    }

    /**
     * Returns silently for a null host, a host that is already this view's parent, or a host that
     * is not a ViewGroup. The tooltip must not still be attached elsewhere, because addView
     * rejects a child that already has a parent.
     */
    public void show(View owenView, ViewGroup.LayoutParams layoutParams) {
        if (owenView == null) return;
        if (getParent() == owenView) return;
        if (!(owenView instanceof ViewGroup)) return;

        ((ViewGroup) owenView).addView(this, layoutParams);
        // The end point is computed from the current x or y, so starting 100 ms later gives the
        // view time to be laid out first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimator();
            }
        }, 100);
    }

    public void dismiss() {
        stopAnimator();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
    }

    /**
     * 开启动画
     */
    private void startAnimator() {
        // ObjectAnimator with a single value starts from the current property value; for example,
        // with TOP and y = 200 the view moves to 170 over 800 ms, reverses, and repeats forever.
        float displacement = getEndPosition();
        mAnimator = ObjectAnimator.ofFloat(this, isXFloatDirection() ? "x" : "y", displacement);
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimator() {
        if (mAnimator == null) return;
        mAnimator.end();
        mAnimator.cancel();
        // Clearing the field makes later calls no-ops until show creates a new animator.
        mAnimator = null;
    }

    /**
     * Any unrecognised direction is treated like TOP.
     */
    private float getEndPosition() {
        switch (mFloatDirection) {
            case FLOAT_DIRECTION_TOP:
                return getY() - DISPLACEMENT;
            case FLOAT_DIRECTION_BOTTOM:
                return getY() + DISPLACEMENT;
            case FLOAT_DIRECTION_LEFT:
                return getX() - DISPLACEMENT;
            case FLOAT_DIRECTION_RIGHT:
                return getX() + DISPLACEMENT;
            default:
                return getY() - DISPLACEMENT;
        }
    }

    /**
     * Picks the animated property; every value except LEFT and RIGHT animates y, which matches the
     * default branch of getEndPosition.
     */
    private boolean isXFloatDirection() {
        return mFloatDirection == FLOAT_DIRECTION_LEFT || mFloatDirection == FLOAT_DIRECTION_RIGHT;
    }

    private boolean isYFloatDirection() {
        return mFloatDirection == FLOAT_DIRECTION_TOP || mFloatDirection == FLOAT_DIRECTION_BOTTOM;
    }
}
