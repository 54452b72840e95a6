/*
 * Runs the video player screen as a single-fragment activity holding a VideoPlayerFragment, with
 * zoom animations both when start() opens it and when it finishes.
 */
package com.m4399.biule.module.base.video;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class VideoPlayerActivity extends SingleFragmentActivity {
    public VideoPlayerActivity() {
        initName("screen.video.player");
    }

    @Override
    public Fragment onCreateFragment() {
        return new VideoPlayerFragment();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish so closing plays the same zoom pair that start() requests.
        overridePendingTransition(R.anim.app_zoom_enter, R.anim.app_zoom_exit);
    }

    /**
     * Passes jokeId as an int extra.
     */
    public static void start(Starter starter, int jokeId) {
        Doorbell.with(starter)
                .start(VideoPlayerActivity.class)
                .extra("com.m4399.biule.extra.JOKE_ID", jokeId)
                .transition(R.anim.app_zoom_enter, R.anim.app_zoom_exit)
                .ring();
    }
}
