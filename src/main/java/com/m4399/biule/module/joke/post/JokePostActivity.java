/*
 * Hosts JokePostFragment as the single screen for posting a joke, with login required and
 * swipe-back off. An optional tag name travels in one extra, whether the screen opens through
 * start or through a scheme link. Back presses go to the fragment's navigation handler instead of
 * closing the activity directly.
 */
package com.m4399.biule.module.joke.post;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Joke post activity.
 */
public class JokePostActivity extends SingleFragmentActivity {
    public JokePostActivity() {
        super();
        initName("screen.joke.post");
        initRequireLogin(true);
        initRequireSoftInput(false);
        initRequireSwipeBack(false);
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri data) {
        // Copies the link's name query parameter into the same extra that start sets, so both
        // entry points give the fragment a tag name. A link without the parameter stores null.
        intent.putExtra("com.m4399.biule.extra.JOKE_TAG_NAME", data.getQueryParameter("name"));
    }

    public static void start(Starter starter) {
        // Opens the screen with no preset tag; the extra is put as null.
        start(null, starter);
    }

    public static void start(String nullableTagName, Starter starter) {
        Doorbell.with(starter)
                .start(JokePostActivity.class)
                .extra("com.m4399.biule.extra.JOKE_TAG_NAME", nullableTagName)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    @Override
    public Fragment onCreateFragment() {
        return JokePostFragment.newInstance();
    }

    /**
     * The cast holds because onCreateFragment returns a JokePostFragment. Leaving is then handled
     * through the fragment's presenter and not by the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        ((JokePostFragment) getFragment()).onNavigationClick();
    }
}
