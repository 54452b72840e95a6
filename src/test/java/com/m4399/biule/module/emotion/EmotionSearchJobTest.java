/*
 * One Robolectric test of the emotion search, entered from the main screen's emotion tab. The hot
 * keywords must match the server's recommend list, and an empty search gives a toast. Three
 * keywords then cover a single hit, no hit with recommended packs shown instead, and opening a
 * found pack. Most expected names are read from the same server endpoints the app calls, so the
 * screen is checked against the server's answer, not a fixed list.
 */
package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.search.SearchActivity;
import com.m4399.biule.module.emotion.pack.detail.PackDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

/** The search job: the emotion tab's search, its hot keywords, results by keyword, none found. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionSearchJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void searchFindsPacksByKeyword() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "表情");
        AppDriver.waitForText(main, "打招呼");
        main.findViewById(R.id.search).performClick();
        final SearchActivity search = EmotionSteps.waitForScreen(main, SearchActivity.class);
        AppDriver.waitForText(search, "热门搜索");
        List<String> shown = AppDriver.visibleTexts(search);
        // Each recommended keyword must appear somewhere on screen; other texts on screen do not
        // fail the check.
        for (com.google.gson.JsonElement keyword : AppDriver.serverResult("list/getSearchRecommend?type=emoji").getAsJsonArray("list")) {
            assertTrue(shown.contains(keyword.getAsString()));
        }

        // no keyword: the app's message
        AppDriver.tap(search, "搜索");
        // The toast is read right after the tap, with no wait, and only the latest one is checked.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        EditText keyword = (EditText) search.findViewById(R.id.keyword);
        keyword.setText("橘猫");
        // The keyword goes URL-encoded as UTF-8. The server's answer is pinned to exactly one pack
        // before the app is asked, so a change in server data fails here rather than in the UI
        // step.
        List<String> found = EmotionSteps.names(AppDriver.serverResult("emoji/getlist?type=search&keyword=" + URLEncoder.encode("橘猫", "UTF-8")), "list");
        assertEquals(java.util.Collections.singletonList("橘猫日记"), found);
        // tapUntilShown taps again if a tap is ignored, since the app drops taps that come within
        // a second of the last one.
        EmotionSteps.tapUntilShown(search, "搜索", "橘猫日记");

        // a keyword that finds nothing: the app's tip and the recommended packs
        keyword.setText("恐龙");
        EmotionSteps.tapUntilShown(search, "搜索", "没有找到相关的表情");
        // With no hit, the names come from the answer's recommend array, not its list array.
        List<String> recommended = EmotionSteps.names(
                AppDriver.serverResult("emoji/getlist?type=search&keyword=" + URLEncoder.encode("恐龙", "UTF-8")), "recommend");
        // The test waits for the first recommended name so that the list has loaded before all of
        // them are checked.
        AppDriver.waitForText(search, recommended.get(0));
        assertTrue(AppDriver.visibleTexts(search).containsAll(recommended));

        // a found pack opens
        keyword.setText("斗图");
        EmotionSteps.tapUntilShown(search, "搜索", "斗图必备");
        AppDriver.tap(search, "斗图必备");
        PackDetailActivity pack = EmotionSteps.waitForScreen(search, PackDetailActivity.class);
        // The pack detail must show its count line for the pack just opened.
        AppDriver.waitForText(pack, "共2个表情");
    }
}
