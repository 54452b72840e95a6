/*
 * Hosts the emotion preview screen as a single-fragment activity whose fragment is an
 * EmotionPreviewFragment. The static start helper puts the emotion id and photo into extras, and
 * EmotionPreviewPresenter.onCreate reads the id back under the same key.
 */
package com.m4399.biule.module.emotion.preview;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class EmotionPreviewActivity extends SingleFragmentActivity {

    public EmotionPreviewActivity() {
        initName("screen.emotion.preview");
    }

    @Override
    public Fragment onCreateFragment() {
        return new EmotionPreviewFragment();
    }

    public static void start(int emotionId, String emotionPhoto, Starter starter) {
        Doorbell.with(starter)
                .start(EmotionPreviewActivity.class)
                .extra("com.m4399.biule.extra.EMOTION_ID", emotionId)
                .extra("com.m4399.biule.extra.EMOTION_PHOTO", emotionPhoto)
                .ring();
    }
}
