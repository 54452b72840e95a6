/*
 * Binds a swipe guide card in which an image slides left or right across the card. bind posts the
 * model to the main bus, then sets the matching title and message and shows one of the two images.
 * It waits for the next global layout, so the card width is known, before starting an animation
 * that repeats until cancelled. Each animator is kept in its image's tag: showing the left guide
 * cancels a running right animation, and detaching either image from the window cancels its own.
 */
package com.m4399.biule.module.app.main.guide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ViewHolder;

public class SwipeGuideView extends ViewHolder<SwipeGuideModel> implements View.OnAttachStateChangeListener {
    private TextView titleView;
    private TextView messageView;
    private ImageView leftImage;
    private ImageView rightImage;

    public SwipeGuideView(Context context, ViewGroup parent, int layoutId, int viewType) {
        super(context, parent, layoutId, viewType);
    }

    @Override
    public void bind(SwipeGuideModel data) {
        // The model is posted on every bind, before any view changes.
        Buses.postToMainBus(data);

        if (data.getLeft()) {
            showLeftGuide();
        } else {
            showRightGuide();
        }
    }

    private void showRightGuide() {
        titleView.setText(R.string.swipe_alert_right_title);
        messageView.setText(R.string.swipe_guide_right_message);

        leftImage.setVisibility(View.INVISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        // Waits for layout because animateSwipe reads the item view width, which is 0 before the
        // view is laid out.
        ViewTreeObserver observer = rightImage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                animateSwipe(false);

                // The listener removes itself after the first layout, so each bind starts the
                // animation once.
                rightImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void showLeftGuide() {
        titleView.setText(R.string.swipe_alert_left_title);
        messageView.setText(R.string.swipe_guide_left_message);

        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.INVISIBLE);
        // The animator comes from the right image's tag, where animateSwipe left it; it is null if
        // the right guide never animated.
        ObjectAnimator rightAnimator = (ObjectAnimator) rightImage.getTag();
        if (rightAnimator != null) {
            rightAnimator.cancel();
        }

        ViewTreeObserver observer = leftImage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                animateSwipe(true);

                leftImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.title);
        messageView = findView(R.id.message);
        leftImage = findView(R.id.left);
        rightImage = findView(R.id.right);
    }

    @Override
    public void initEvents() {
        // Both images are watched so that detaching the card stops whichever animation is running.
        leftImage.addOnAttachStateChangeListener(this);
        rightImage.addOnAttachStateChangeListener(this);
    }

    private void animateSwipe(boolean left) {
        ImageView icon = null;
        if (left) {
            icon = leftImage;
        } else {
            icon = rightImage;
        }

        // The travel distance is the full item width: at 1080 px the left image moves to -1080 and
        // the right to +1080.
        float parentWidth = getItemView().getWidth();
        // Given one value, the animator runs from the image's current translationX to that value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "translationX", left ? -parentWidth : parentWidth);
        animator.setDuration(1800);
        // RESTART with an INFINITE repeat count jumps back to the start after each 1800 ms pass
        // and loops until cancelled.
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // Kept on the image so showLeftGuide and onViewDetachedFromWindow can find it and cancel
        // it.
        icon.setTag(animator);
        animator.start();
    }

    /**
     * Nothing happens on attach; animations start from layout, not from attachment.
     */
    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The tag holds an animator only once animateSwipe has run for that image; otherwise it is
        // null and nothing is cancelled.
        ObjectAnimator animator = (ObjectAnimator) view.getTag();
        if (animator != null) {
            animator.cancel();
        }
    }
}
