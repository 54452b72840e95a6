/*
 * Hosts IntroEditFragment as the only fragment of its screen. start passes the tag id and the
 * current intro as extras and launches under request code 12, the code the caller's result
 * handling will see.
 */
package com.m4399.biule.module.joke.tag.profile.intro;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class IntroEditActivity extends SingleFragmentActivity {
    @Override
    public Fragment onCreateFragment() {
        return new IntroEditFragment();
    }

    @Override
    public String getName() {
        return "screen.joke.tag.profile.intro";
    }

    public static void start(Starter starter, int tagId, String intro) {
        Doorbell.with(starter)
                .start(IntroEditActivity.class)
                .extra("com.m4399.biule.extra.JOKE_TAG_ID", tagId)
                .extra("com.m4399.biule.extra.JOKE_TAG_INTRO", intro)
                .requestCode(12)
                .ring();
    }

    public interface ScreenStarter {
        void startIntroEdit(int tagId, String intro);
    }
}
