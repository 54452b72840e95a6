/*
 * Hosts EmotionSearchFragment as the only fragment of the emotion search screen, and sets
 * initRequireSoftInput to true so the base activity knows this screen takes keyboard input.
 */
package com.m4399.biule.module.emotion.search;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class EmotionSearchActivity extends SingleFragmentActivity {

    public EmotionSearchActivity() {
        initName("screen.emotion.search");
        initRequireSoftInput(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new EmotionSearchFragment();
    }
}
