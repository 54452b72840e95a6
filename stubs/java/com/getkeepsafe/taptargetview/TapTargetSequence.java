/*
 * Stand-in for the TapTargetView library (com.getkeepsafe.taptargetview), written from the app's
 * callers: a small working highlight overlay.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

/**
 * Shows targets one after another: the next one appears when the current one is tapped (or, with
 * continueOnCancel, also when it is cancelled).
 */
public class TapTargetSequence {

    private final Activity mActivity;
    private final Queue<TapTarget> mTargets = new ArrayDeque<>();
    private boolean mContinueOnCancel;
    private boolean mActive;

    public TapTargetSequence(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        mActivity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        Collections.addAll(mTargets, targets);
        return this;
    }

    public TapTargetSequence continueOnCancel(boolean status) {
        mContinueOnCancel = status;
        return this;
    }

    /**
     * Shows the first target.
     */
    public void start() {
        if (mTargets.isEmpty() || mActive) {
            return;
        }
        mActive = true;
        showNext();
    }

    private void showNext() {
        TapTarget target = mTargets.poll();
        if (target == null || mActivity.isFinishing()) {
            mActive = false;
            return;
        }
        TapTargetView.showFor(mActivity, target, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                showNext();
            }

            @Override
            public void onTargetCancel(TapTargetView view) {
                super.onTargetCancel(view);
                if (mContinueOnCancel) {
                    showNext();
                } else {
                    mTargets.clear();
                    mActive = false;
                }
            }
        });
    }
}
