package com.m4399.biule.module.app.main.navigation;

import com.m4399.biule.app.ViewInterface;

/**
 * Post progress callbacks and screen starts that the navigation presenter drives.
 */
public interface NavigationViewInterface extends ViewInterface {
    /**
     * Called when post start.
     */
    void onPostStart();

    /**
     * Called when post end.
     */
    void onPostEnd(boolean success);

    /**
     * Start joke post view.
     */
    void startJokePost();

    /**
     * Start joke review view.
     */
    void startJokeReview();
}
