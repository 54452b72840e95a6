/*
 * Hosts the video player screen. The presenter loads the joke and calls back through the view
 * methods to set the data source or show a status, while player events go through an adapter-based
 * callback to the presenter. The current URL and whether playback finished are saved with instance
 * state. A restored screen reloads the source and, if it had finished, shows the completion view
 * instead of playing on. Pausing the fragment pauses the player.
 */
package com.m4399.biule.module.base.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.network.NetworkType;

public class VideoPlayerFragment extends PresenterFragment<VideoPlayerViewInterface, VideoPlayerPresenter> implements View.OnClickListener, VideoPlayerViewInterface {
    private ImageView mClose;
    private VideoPlayer mVideoPlayer;
    private String mUrl;
    /**
     * True only from a restore that reloads a URL until the next playback start, which uses it to
     * pause the video that the restore started.
     */
    private boolean mSave;
    /**
     * Set true only by onPlaybackEnd, and otherwise changed only by a restore from saved state.
     */
    private boolean mPlayComplete = false;

    public VideoPlayerFragment() {
        initLayoutId(R.layout.app_fragment_video_player);
    }

    @Override
    public void onFindView() {
        mClose = findView(R.id.close);
        mVideoPlayer = findView(R.id.video);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mVideoPlayer.setCallback(mVideoPlayerCallback);

        mClose.setOnClickListener(wrap(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoPlayer.pause();
    }

    @Override
    public void showError(String error) {
        mVideoPlayer.showErrorStatus(error);
    }

    @Override
    public void showPreparing() {
        mVideoPlayer.showPreparingStatus();
    }

    @Override
    public void showVideoGone() {
        showShortToast(R.string.video_gone);
    }

    @Override
    public void setupVideoPlayer(String videoUrl, boolean autoPlay) {
        // The URL is kept so that onSaveInstanceState can store it.
        mUrl = videoUrl;
        mVideoPlayer.setDataSource(videoUrl, autoPlay);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("url", mUrl);
            outState.putBoolean("playcomplete", mPlayComplete);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("url");
            mPlayComplete = savedInstanceState.getBoolean("playcomplete");
            if (!TextUtils.isEmpty(mUrl)) {
                mSave = true;
                // Restored sources are always loaded with autoPlay true, and the first
                // onPlaybackStart then pauses them because mSave is set.
                mVideoPlayer.setDataSource(mUrl,true);
                if (mPlayComplete){
                    mVideoPlayer.showCompleteContainer();
                    mVideoPlayer.hidePlayBarControl();
                }
            }
        }
    }

    private VideoPlayerCallback mVideoPlayerCallback = new VideoPlayerCallbackAdapter() {
        @Override
        public void onPlaybackError(boolean reTry) {
            getPresenter().retryLoad(reTry);
        }

        // A single tap on the video goes through the presenter's two-tap close check, while a
        // double tap closes at once.
        @Override
        public void onVideoClick() {
            getPresenter().onCloseClick();
        }

        @Override
        public void onVideoDoubleClick() {
            getPresenter().closeVideo();
        }

        @Override
        public void onPlaybackStart() {
            // A restored video that had already finished is paused and its pause overlay hidden,
            // which leaves the completion view from the restore visible.
            if(mSave && mVideoPlayer != null && mPlayComplete){
                mVideoPlayer.pause();
                mVideoPlayer.hidePauseStatus();
            }
            // Each restored start is paused once. Clearing mSave lets later starts play normally
            // until another restore.
            if(mSave && mVideoPlayer != null){
                mVideoPlayer.pause();
                mSave = false;
            }
            // Every start is reported, including a restored one that was just paused.
            getPresenter().reportVideoPlay();
        }

        @Override
        public void onPlaybackEnd() {
            mPlayComplete = true;
        }

        @Override
        public void onShareVideo() {
            getPresenter().shareJoke();
        }

    };

    public void onEvent(NetworkType networkType) {
        // Only a mobile network changes the player; other network types leave it as it is.
        if(networkType.isMobile()){
            mVideoPlayer.showNonWifiStatus();
        }
    }


    @Override
    public void onClick(View v) {
        // The close button closes at once, unlike a single tap on the video.
        switch (v.getId()) {
            case R.id.close:
                getPresenter().closeVideo();
                break;
            default:
                break;
        }
    }
}
