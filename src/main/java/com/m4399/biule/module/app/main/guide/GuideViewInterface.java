/*
 * Callbacks GuidePresenter uses to show exactly one of the two guides.
 */
package com.m4399.biule.module.app.main.guide;

import com.m4399.biule.app.ViewInterface;

public interface GuideViewInterface extends ViewInterface {
    void onSwipeGuide();

    void onBiuGuide();
}
