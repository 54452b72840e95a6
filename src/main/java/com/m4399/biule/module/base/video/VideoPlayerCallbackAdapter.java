/*
 * No-op implementation of every VideoPlayerCallback method, so a listener can extend it and
 * override only the player events it cares about, as VideoPlayerFragment does with its callback.
 */
package com.m4399.biule.module.base.video;

public class VideoPlayerCallbackAdapter implements VideoPlayerCallback {

    @Override
    public void onVideoPreparing() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoClick() {

    }

    @Override
    public void onVideoDoubleClick() {

    }

    @Override
    public void onVideoPlaying(int duration, int currentPosition) {

    }

    @Override
    public void onPlaybackStart() {

    }

    @Override
    public void onPlaybackEnd() {

    }

    @Override
    public void onPlaybackError(boolean reTry) {

    }

    @Override
    public void onShareVideo() {

    }
}
