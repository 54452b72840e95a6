/*
 * Drives the video player screen. It reads the joke id from the arguments, fetches the joke from
 * the API and, for a video joke, binds its URL to the view, autoplaying only on Wi-Fi. Later view
 * events come back as calls for play reporting, closing, retry and sharing. The loaded VideoJoke
 * is kept in a field, so a restored view is rebound from it without a new request. Sharing does
 * nothing until that field is set.
 */
package com.m4399.biule.module.base.video;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.video.more.VideoMoreFragment;
import com.m4399.biule.module.joke.category.AddVideoAmountRequest;
import com.m4399.biule.module.joke.GetJokeRequest;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.more.MoreEvent;
import com.m4399.biule.module.joke.category.VideoJoke;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.NetworkType;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.joke.JokeMessage;

public class VideoPlayerPresenter extends BasePagePresenter<VideoPlayerViewInterface> {
    private int jokeId;
    /**
     * Stays null until a loaded joke is a video joke, so binding and sharing do nothing before
     * then.
     */
    private VideoJoke jokeVideo;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The id comes from the arguments. Without the key, getInt yields 0.
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
    }

    @Override
    public void onNewView(VideoPlayerViewInterface view) {
        attachView(view);
    }

    /**
     * A restored view is rebound from the joke already held, with no new request; if none is held,
     * nothing is bound.
     */
    @Override
    public void onRestoreView(VideoPlayerViewInterface view) {
        refreshVideo(view);
    }

    /**
     * Every new view starts a fresh load of the joke.
     */
    public void attachView(VideoPlayerViewInterface view) {
        loadJoke();
    }

    private void loadJoke() {
        // On success the result is cast back to GetJokeRequest to read the joke. On failure the
        // error text is shown on the view.
        ApiManager.requestWithAuth(new GetJokeRequest(jokeId),true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(BaseApi r) {
                        onJokeLoaded((GetJokeRequest) r);
                    }

                    @Override
                    public void showFailure(BaseApi r, String errorMessage, boolean tips) {
                        onJokeLoadFailed((GetJokeRequest) r, errorMessage, tips);
                    }
                });
    }

    private void onJokeLoaded(GetJokeRequest request) {
        JokeModel joke = request.getJoke();
        // A non-video joke leaves jokeVideo unchanged, so bindVideoPlayer may bind nothing.
        if (joke.isVideoJoke()) {
            jokeVideo = (VideoJoke) joke;
        }
        bindVideoPlayer();
    }

    private void onJokeLoadFailed(GetJokeRequest request, String errorMessage, boolean tips) {
        getView().showError(errorMessage);
    }

    public void refreshVideo(VideoPlayerViewInterface view) {
        bindVideoPlayer();
    }

    private void bindVideoPlayer() {
        if (jokeVideo != null) {
            // An empty or null URL counts as a removed video: a toast is shown, then the screen
            // closes.
            if (TextUtils.isEmpty(jokeVideo.getVideoUrl())) {
                getView().showVideoGone();
                getView().dismiss();
            }else {
                // The network type comes from the sticky event on the main bus. Wi-Fi enables
                // autoplay; any other type loads the video without playing it.
                NetworkType networkType = Buses.getStickyFromMainBus(NetworkType.class);
                getView().setupVideoPlayer(jokeVideo.getVideoUrl(), networkType.isWifi());
            }
        }
    }

    public void reportVideoPlay() {
        // Logs the play to analytics and asks the server to count a view. The empty subscriber
        // ignores the response.
        UmengAnalytics.onEvent("action_joke_video_play");
        ApiManager.request(new AddVideoAmountRequest(jokeId))
                .subscribe(new ApiSubscriber<AddVideoAmountRequest>() {});

    }
    private long lastCloseClickTime;

    // A second click within 3 seconds closes the player; otherwise only a hint is shown.
    public void onCloseClick() {
        long clickTime = System.currentTimeMillis();
        // Zero means there was no earlier click. A first click at 10000 ms stores its time and
        // shows the hint, and a click at 12000 ms (2000 ms later) closes the player. A click at
        // 14000 ms instead (4000 ms later) would show the hint again and restart the window.
        if(lastCloseClickTime != 0 && clickTime - lastCloseClickTime < 3000){
            UmengAnalytics.onEvent("action_joke_video_close");
            getView().dismiss();
        }else{
            getView().showShortToast(R.string.close_tip);
            lastCloseClickTime = clickTime;
        }
    }

    /**
     * Closes at once and logs the same close event as the second click in onCloseClick.
     */
    public void closeVideo() {
        UmengAnalytics.onEvent("action_joke_video_close");
        getView().dismiss();
    }


    public void retryLoad(boolean reTry) {
        // When reTry is false nothing happens. Otherwise the view shows the preparing status and
        // the whole joke is fetched again.
        if(reTry){
            getView().showPreparing();
            loadJoke();
        }
    }

    public void shareJoke() {
        if(jokeVideo != null){
            // The share payload is posted as a sticky event on the secondary bus, so
            // VideoMorePresenter can receive it after the sheet is created.
            MoreEvent shareEvent = new MoreEvent(false);
            shareEvent.setJokeMessage(JokeMessage.fromJokeData(jokeVideo));
            Buses.postStickyToSecondaryBus(shareEvent);

            String jokeIntroduction = jokeVideo.getText();
            int userId = jokeVideo.getUserId();
            // This local shadows the field and is read from the joke itself.
            int jokeId = jokeVideo.getJokeId();

            VideoMoreFragment fragment = new VideoMoreFragment();
            fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
            fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
            fragment.setArgument("com.m4399.biule.extra.JOKE_PHOTO", jokeVideo.getJokePhotoUrl());
            fragment.setArgument("com.m4399.biule.extra.JOKE_TEXT", jokeIntroduction);
            // The sheet is shown by posting it to the main bus, wrapped in an ImageViewer with a
            // tag name.
            Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_more"));
        }
    }


}
