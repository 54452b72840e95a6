/*
 * Shows one intro page as a background image with an animated foreground. onFindView must have run
 * before setAnimationIntro, which decodes both images and builds the frame animator.
 * startAnimation then needs that animator, while stopAnimation tolerates its absence. Each
 * animator update decodes the frame resource at the current index into the foreground view.
 */
package com.m4399.biule.module.base.intro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFrameLayout;
import com.m4399.biule.util.BitmapLoader;

public class AnimationIntroView extends BaseFrameLayout implements ValueAnimator.AnimatorUpdateListener {
    private ImageView mBackground;
    private ImageView mForeground;
    private ValueAnimator mForegroundAnimator;
    private int[] mFrames;

    public AnimationIntroView(Context context) {
        super(context);
    }

    public AnimationIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mBackground = ((ImageView) findView(R.id.background));
        mForeground = ((ImageView) findView(R.id.foreground));
    }

    @Override
    public void onInitView() {

    }

    public void setAnimationIntro(AnimationIntro intro) {
        mBackground.setImageBitmap(BitmapLoader.decodeResource(getContext(), intro.getBackground()));
        mForeground.setImageBitmap(BitmapLoader.decodeResource(getContext(), intro.getForeground()));

        // The animator steps over the frame indices; each update loads the frame at the current
        // index as the foreground image. One pass takes 600 ms.
        mFrames = intro.getFrames();
        // With 4 frames the animator runs over indices 0 to 3; a single frame gives a range of 0
        // to 0, so the foreground stays on that frame.
        mForegroundAnimator = ValueAnimator.ofInt(0, mFrames.length - 1);
        mForegroundAnimator.setDuration(600);
        mForegroundAnimator.addUpdateListener(this);
    }

    public void startAnimation() {
        mForegroundAnimator.start();
    }

    public void stopAnimation() {
        if (mForegroundAnimator != null) {
            mForegroundAnimator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // ofInt makes getAnimatedValue an Integer, unboxed here; a bitmap is decoded on every
        // update, even when the index has not changed.
        mForeground.setImageBitmap(BitmapLoader.decodeResource(getContext(), mFrames[(int) valueAnimator.getAnimatedValue()]));
    }
}
