/*
 * Hosts EmotionCategoryFragment as the single fragment of the screen named
 * screen.emotion.category.
 */
package com.m4399.biule.module.emotion.category;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class EmotionCategoryActivity extends SingleFragmentActivity {
    public EmotionCategoryActivity() {
        initName("screen.emotion.category");
    }

    @Override
    public Fragment onCreateFragment() {
        // Returns a new fragment on each call.
        return new EmotionCategoryFragment();
    }
}
