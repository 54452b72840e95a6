/*
 * Drives the search screen against the stub server. With no keyword, the server's recommended tags
 * show in the server's order, and an empty search only raises a toast. A keyword padded with
 * spaces then finds exactly one tag, and on the user tab one user with their signature. A keyword
 * with no match shows the app's message and the answer's four recommended tags. Each expected text
 * comes from querying the server directly with the same path the app would request. Repeated taps
 * on 搜索 go through tapAgain because of the app's click throttle.
 */
package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search (the discover tab's search button): recommended tags first, then tags and users found by a keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SearchJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void searchFindsTagsAndUsers() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "热门标签");
        main.findViewById(R.id.search).performClick();
        SearchActivity search = DiscoverDriver.open(main, SearchActivity.class).get();

        // before a keyword: the server's recommended tags, in its order
        JsonArray recommended = AppDriver.serverResult("list/getSearchRecommend?type=tag").getAsJsonArray("list");
        // Every recommended tag must sit i places after the first; for example, the third (i = 2)
        // sits at indexOf(first) + 2.
        String first = recommended.get(0).getAsJsonObject().get("tag_name").getAsString();
        List<String> shown = AppDriver.visibleTexts(DiscoverDriver.listWith(search, first));
        for (int i = 0; i < recommended.size(); i++) {
            assertEquals(shown.indexOf(first) + i, shown.indexOf(recommended.get(i).getAsJsonObject().get("tag_name").getAsString()));
        }

        // an empty query: the app's own message, nothing searched
        AppDriver.tap(search, "搜索");
        // The toast is the only effect; the throttle from this tap is why the next search uses
        // tapAgain.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // 冷: the tags that match, then the users on the user tab
        ((EditText) search.findViewById(R.id.keyword)).setText(" 冷 ");
        // The keyword has a space on each side; the test expects the same one-tag result as the
        // direct server query below.
        DiscoverDriver.tapAgain(search.getWindow().getDecorView(), "搜索");
        JsonArray tags = AppDriver.serverResult("list/searchTag?tag=%E5%86%B7").getAsJsonArray("list");
        assertEquals(1, tags.size());
        // The tag row shows its subscriber count from tag_subscribe, followed by " 冷友".
        DiscoverDriver.waitForText(search.getWindow().getDecorView(), tags.get(0).getAsJsonObject().get("tag_subscribe").getAsString() + " 冷友");
        assertTrue(AppDriver.visibleTexts(search).contains("冷笑话"));
        // Only the matching tag shows; a tag recommended before the search must be gone.
        assertTrue(!AppDriver.visibleTexts(search).contains("萌宠"));

        // Switching to the user tab shows the user results for the keyword already entered,
        // without a new search.
        AppDriver.tap(search, "用户");
        JsonArray users = AppDriver.serverResult("list/searchUser?username=%E5%86%B7").getAsJsonArray("list");
        assertEquals(1, users.size());
        DiscoverDriver.waitForText(search.getWindow().getDecorView(), users.get(0).getAsJsonObject().get("username").getAsString());
        assertTrue(AppDriver.visibleTexts(search).contains(users.get(0).getAsJsonObject().get("signature").getAsString()));

        // 外星人: no tag matches; the tag tab shows the app's message, then the answer's recommended tags
        AppDriver.tap(search, "标签");
        ((EditText) search.findViewById(R.id.keyword)).setText("外星人");
        DiscoverDriver.tapAgain(search.getWindow().getDecorView(), "搜索");
        // With no tag found, the app's own message shows before the recommendations.
        DiscoverDriver.waitForText(search.getWindow().getDecorView(), "没有找到相关的标签");
        JsonArray recommend = AppDriver.serverResult("list/searchTag?tag=%E5%A4%96%E6%98%9F%E4%BA%BA").getAsJsonArray("recommend");
        assertEquals(4, recommend.size());
        // The fourth recommended tag, at index 3, is the last of the four, so seeing it means the
        // whole list has loaded.
        DiscoverDriver.waitForText(search.getWindow().getDecorView(), recommend.get(3).getAsJsonObject().get("tag_name").getAsString());
    }
}
