/*
 * Image view that plays a frame sequence by animating its image resource through an int array read
 * from XML. init reads the array resource named by the styled attribute and copies its ids. It
 * makes the first frame the end image and builds a one-second ObjectAnimator over the ids. An end
 * listener re-enables clicks and restores the end image. Clicks are routed through the view
 * itself, so each click plays the sequence once before the caller's listener runs.
 */
package com.m4399.biule.module.base.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.m4399.biule.R;

/**
 * 支持帧动画的ImageView，支持的图片资源在xml中定义，动画规范是（启动 -> 动画序列帧 -> 默认显示图片）
 */
public class AnimatorImageView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Image shown after the animator ends; it defaults to the first frame.
     */
    private int mAnimEndDrawableResource;
    // 序列帧资源ID
    private int[] mImageArray;
    // 序列帧动画器
    private ObjectAnimator mAnimator;
    // 存储点击事件监听器
    private OnClickListener mOnClickListener;
    // 限制点击事件，启动动画的时候禁用，结束的时候启用
    private AnimatorListenerAdapter mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Clicks disabled in start() come back here, and cancel() also reaches this callback
            // because a cancelled animator reports its end.
            setClickable(true);
            setImageResource(mAnimEndDrawableResource);
        }
    };

    public AnimatorImageView(Context context) {
        this(context, null);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化序列帧动画ImageView
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.AnimatorImageView, 0, 0);
        //解析传进来的xml属性
        int animArrayResId = attribute.getResourceId(0, 0);
        // Precondition: the attribute must name a non-empty array, since mImageArray[0] is read
        // below without a check.
        final TypedArray imageArray = context.getResources().obtainTypedArray(animArrayResId);
        mImageArray = new int[imageArray.length()];
        for (int i = 0; i < mImageArray.length; i++) {
            mImageArray[i] = imageArray.getResourceId(i, 0);
        }
        //设置默认结束后资源
        mAnimEndDrawableResource = mImageArray[0];

        initAnimator();
        attribute.recycle();
        imageArray.recycle();
    }

    private void initAnimator() {
        // Animates the "imageResource" property, so each frame step calls setImageResource with
        // the next id from the array.
        mAnimator = ObjectAnimator.ofInt(this, "imageResource", mImageArray);
        mAnimator.addListener(mAnimatorListener);
        mAnimator.setDuration(1000);
    }

    /**
     * 设置默认资源图片（默认显示、动画结束后显示）
     */
    public void setAnimEndDrawableResource(@DrawableRes int resId) {
        setImageResource(resId);
        mAnimEndDrawableResource = resId;
    }

    /**
     * 启动序列帧动画，播放一次（播放完毕之后，显示mAnimEndDrawableResource）
     */
    public void startOnce() {
        // Cancelling first makes the sequence restart from frame one even while a previous run is
        // still playing.
        cancel();
        start(false);
    }

    /**
     * 启动序列帧动画，无限循环（循环到外部调用cancel的时候停止）
     */
    public void startInfinite() {
        // 防止重复调用
        if (!mAnimator.isRunning()) {
            start(true);
        }
    }

    private void start(boolean infinite) {
        // A repeat count of 0 plays the frames exactly once; INFINITE loops until cancel().
        mAnimator.setRepeatCount(infinite ? ObjectAnimator.INFINITE : 0);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        setClickable(false);
        mAnimator.start();
    }

    /**
     * 取消帧动画，图片显示为mAnimEndDrawableResource
     */
    public void cancel() {
        mAnimator.cancel();
    }

    /**
     * 覆盖原有点击事件，使用者点击后播放一次帧动画
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        super.setOnClickListener(this);
    }

    /**
     * 对外部点击事件做包装，让内部可以先执行启动动画，然后执行外部点击操作
     */
    @Override
    public final void onClick(View v) {
        startOnce();
        // Runs after startOnce, so the caller's listener sees the animation already started.
        mOnClickListener.onClick(v);
    }
}
