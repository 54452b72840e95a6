/*
 * Reads the guide type once from the arguments and, when the view attaches, tells it which guide
 * to show. It also writes the preference flag that records a finished guide.
 */
package com.m4399.biule.module.app.main.guide;

import android.os.Bundle;

import com.m4399.biule.app.BasePresenter;
import com.m4399.biule.file.PreferenceHelper;

public class GuidePresenter extends BasePresenter<GuideViewInterface> {
    private int mGuide;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // getInt falls back to 0 when the key is missing, which matches neither constant, so
        // onAttach then shows nothing.
        mGuide = arguments.getInt(GuideFragment.EXTRA_GUIDE);
    }

    @Override
    public void onAttach(GuideViewInterface viewInterface) {
        switch (mGuide) {
            case GuideFragment.GUIDE_SWIPE:
                viewInterface.onSwipeGuide();
                break;
            case GuideFragment.GUIDE_BIU:
                viewInterface.onBiuGuide();
                break;
            default:
                break;
        }
    }

    public void finishSwipeGuide() {
        // Called by GuideFragment only after a left fling and then a right fling.
        PreferenceHelper.getInstance().putBoolean("first_launch", false);
    }

    public void finishBiuGuide() {
        PreferenceHelper.getInstance().putBoolean("second_launch", false);
    }
}
