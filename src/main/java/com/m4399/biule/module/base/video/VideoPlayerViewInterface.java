/*
 * View calls through which VideoPlayerPresenter shows errors and status and hands the player its
 * URL.
 */
package com.m4399.biule.module.base.video;

import com.m4399.biule.app.ViewInterface;

public interface VideoPlayerViewInterface extends ViewInterface {

    void showError(String error);

    void showPreparing();

    void showVideoGone();

    void setupVideoPlayer(String videoUrl, boolean autoPlay);

}
