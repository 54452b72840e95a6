/*
 * Events VideoPlayer reports to its host: preparing, prepared, progress ticks, taps, share,
 * errors, and playback start and end.
 */
package com.m4399.biule.module.base.video;

/**
 * 播放控件相关生命周期回调接口
 */
public interface VideoPlayerCallback {
    void onVideoPreparing();

    void onVideoPrepared();

    void onVideoPlaying(int position, int total);

    void onVideoClick();

    void onVideoDoubleClick();

    void onShareVideo();

    void onPlaybackError(boolean noSource);

    void onPlaybackStart();

    void onPlaybackEnd();
}
