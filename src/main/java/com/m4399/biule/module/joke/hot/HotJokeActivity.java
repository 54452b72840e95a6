/*
 * Hosts the hot-joke list screen by supplying a new HotJokeFragment as its single fragment, and
 * reports the screen name used for it.
 */
package com.m4399.biule.module.joke.hot;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

/**
 * 热门曝单的Activity。
 */
public class HotJokeActivity extends SingleFragmentActivity {

    @Override
    public String getName() {
        return "screen.joke.hot";
    }

    @Override
    public Fragment onCreateFragment() {
        return new HotJokeFragment();
    }
}
