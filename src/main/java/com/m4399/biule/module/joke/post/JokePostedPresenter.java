/*
 * Shows a notice when a JokePostedEvent arrives, hides it after five seconds, and opens that
 * joke's detail page when asked, using the stored id.
 */
package com.m4399.biule.module.joke.post;

import android.os.Handler;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class JokePostedPresenter extends BasePagePresenter<JokePostedViewInterface> {
    private int jokeId;

    public void openJokeDetail() {
        UmengAnalytics.onEvent("action_joke_post_success");
        JokeDetailActivity.start(jokeId, this);
    }

    public void onEvent(JokePostedEvent event) {
        this.jokeId = event.getJokeId();
        getView().onShow();
        // The Handler uses the looper of the thread that handles the event, and each event
        // schedules its own dismissal 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getView().onDismiss();
            }
        }, 5000L);
    }
}
