package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.joke.CommentSteps;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The emotion panel of a joke's comment box; the emotion picked goes with the comment sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionPanelJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void aPickedEmotionGoesWithTheComment() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        JokeDetailActivity detail = CommentSteps.openJoke(main, 201);
        AppDriver.waitForText(detail, "困了，先睡");

        // the comment box's "+" asks a guest to log in first
        detail.findViewById(R.id.add_parent).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.visibleTexts(AppDriver.dialogWith("登录后才能继续")).contains("QQ登录"));
        AppDriver.loginWith("QQ登录");

        // then its "表情": the picker, on the emotions the user keeps (none yet)
        View panel = CommentSteps.openPanel(detail);
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.tap(panel, "表情");
        AppDriver.waitUntil("the picker", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        View window = picker.getWindow().getDecorView();
        assertTrue(AppDriver.visibleTexts(window).contains("还没有收藏任何表情"));

        // its newest packs, one pack's emotions, the first of them ("早上好") picked
        AppDriver.tap(window, "最新");
        AppDriver.waitUntil("the newest packs", () -> AppDriver.visibleTexts(window).contains("熊猫头合集"));
        tapItem(window, "打招呼");
        AppDriver.waitUntil("the pack's emotions", () -> !AppDriver.visibleTexts(window).contains("熊猫头合集")
                && grid(window).getChildCount() == 3);
        // (a tap within a second of the pack's, on the same cell, is not taken: the user taps again)
        View first = grid(window).getChildAt(0).findViewById(R.id.image);
        AppDriver.waitUntil("the picker closed", () -> {
            first.performClick();
            return !picker.isShowing();
        });
        AppDriver.waitUntil("the emotion in the comment box", () -> panel.findViewById(R.id.delete).isShown());
        assertEquals(false, panel.findViewById(R.id.gallery).isShown());

        // sent without a text: the comment carries the emotion, on the server and at the top of the list
        AppDriver.tap(detail, "发表");
        AppDriver.waitUntil("the app's answer", () -> ShadowToast.showedToast("评论发表成功"));
        JsonObject sent = CommentSteps.comments(201).iterator().next().getAsJsonObject();
        assertEquals(207, sent.get("comment_emoji").getAsInt());
        assertEquals("emoji/daily-1.240x240.jpg", sent.get("comment_img").getAsString());
        assertEquals("", sent.get("comment_content").getAsString());
        View row = CommentSteps.row(detail.getWindow().getDecorView(), "来自表情包");
        assertTrue(row.findViewById(R.id.photo).isShown());
        assertEquals(false, panel.isShown());

        // its picture opens the emotion's preview
        row.findViewById(R.id.photo).findViewById(R.id.image).performClick();
        EmotionPreviewActivity preview = AppDriver.waitForStart(detail, EmotionPreviewActivity.class);
        assertEquals(207, preview.getIntent().getIntExtra("com.m4399.biule.extra.EMOTION_ID", 0));
    }

    private static void tapItem(View window, String label) {
        RecyclerView grid = grid(window);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppDriver.visibleTexts(grid.getChildAt(i)).contains(label)) {
                grid.getChildAt(i).findViewById(R.id.image).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = grid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
