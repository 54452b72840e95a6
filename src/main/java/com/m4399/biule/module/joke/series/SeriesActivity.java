/*
 * Hosts the series list screen by wrapping a single SeriesFragment, and registers the screen name
 * as soon as the activity is constructed.
 */
package com.m4399.biule.module.joke.series;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class SeriesActivity extends SingleFragmentActivity {
    public SeriesActivity() {
        initName("screen.joke.series");
    }

    @Override
    public Fragment onCreateFragment() {
        return new SeriesFragment();
    }
}
