/*
 * Activity screen named "screen.joke.funny" whose whole content is a new FunnyJokeFragment
 * returned by onCreateFragment.
 */
package com.m4399.biule.module.joke.funny;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class FunnyJokeActivity extends SingleFragmentActivity {
    {
        initName("screen.joke.funny");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FunnyJokeFragment();
    }
}
