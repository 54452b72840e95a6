/*
 * Robolectric tests that open the preview screen directly by intent, with no joke or chat before
 * it, and check three rules. Favouriting an emotion the server already holds as a favourite still
 * ends in the kept state with one entry. An emotion that is not animated gets a plain drawable
 * instead of the gif engine's. An unknown id shows the not-found text.
 */
package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.gifengine.FrameSequenceDrawable;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The preview's rules: an emotion kept elsewhere (code 1603) counts as kept; a still one is not played; a missing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionPreviewRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void anEmotionKeptElsewhereCountsAsKept() throws Exception {
        EmotionPreviewActivity preview = open(204);
        AppDriver.waitForText(preview, "猫猫表情");
        // A guest's tap asks for login first, so this first tap keeps nothing; only the tap after
        // login reaches the server.
        AppDriver.tap(preview, "收藏");
        AppDriver.loginWith("QQ登录");
        // kept on another device meanwhile: the screen still offers 收藏, the stand-in answers 1603
        EmotionSteps.asViewer("emoji/doFavorite?id=204&is_package=0&is_favorite=1");
        // The server already holds this favourite, so the later list check proves it was not added
        // twice: exactly one entry.
        AppDriver.tap(preview, "收藏");
        AppDriver.waitUntil("kept", () -> ShadowToast.showedToast("已收藏"));
        assertTrue(EmotionSteps.shows(preview, "已收藏"));
        assertEquals(Collections.singletonList("猫猫震惊"), EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 1));
    }

    @Test
    public void aStillEmotionIsNotPlayedAndAMissingOneTellsWhy() {
        EmotionPreviewActivity still = open(207);
        AppDriver.waitForText(still, "打招呼");
        final ImageView image = (ImageView) still.findViewById(R.id.photo).findViewById(R.id.image);
        // Waiting for a drawable 240 wide, not just any drawable, means the check below runs on an
        // image of the emotion's size, not on whatever the view held before.
        AppDriver.waitUntil("the picture", () -> image.getDrawable() != null
                && image.getDrawable().getIntrinsicWidth() == 240);
        assertFalse(image.getDrawable() instanceof FrameSequenceDrawable);

        // 999 is an id the server holds no emotion for; this screen is built apart from the still
        // one.
        AppDriver.waitForText(open(999), "表情不存在");
    }

    /** The preview as the app starts it for an emotion (from a comment, a chat message). */
    private static EmotionPreviewActivity open(int emotionId) {
        // The extra's key is written out as a literal, so it must match the key the activity
        // reads; setup() takes the activity through create, start and resume before it is
        // returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmotionPreviewActivity.class)
                .putExtra("com.m4399.biule.extra.EMOTION_ID", emotionId);
        return Robolectric.buildActivity(EmotionPreviewActivity.class, intent).setup().get();
    }
}
