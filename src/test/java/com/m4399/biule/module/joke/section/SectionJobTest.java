/*
 * Reaches the daily jokes, the hot rank with its rules page, and the master rank from the discover
 * tab. Each screen's shown texts are checked against what the server returns for the same request.
 * Taps on the main screen keep working while other screens are open, because Robolectric builds
 * each screen on its own. SectionDriver.waitForScreen also passes over any earlier starts.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.main.explore.page.function.FunctionActivity;
import com.m4399.biule.module.joke.daily.JokeDailyActivity;
import com.m4399.biule.module.joke.rank.hot.HotActivity;
import com.m4399.biule.module.joke.rank.master.MasterActivity;
import com.m4399.biule.module.joke.rank.rule.RuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

/** The daily jokes and the ranks, each reached from the discover tab as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SectionJobTest {
    /**
     * JUnit runs this rule around each test method, and the field has to be public for that.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void dailyJokesAndRanksOpenFromTheDiscoverTab() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "每日笑报");

        // the daily jokes: today's issue, then the past ones
        AppDriver.tap(main, "每日笑报");
        JokeDailyActivity daily = SectionDriver.waitForScreen(main, JokeDailyActivity.class);
        // Today's issue is the first item the server lists, and the page must show its author's
        // name.
        JsonObject today = AppDriver.serverResult("joke/getxiabbpage").getAsJsonArray("list").get(0).getAsJsonObject();
        AppDriver.waitForText(daily, today.get("username").getAsString());
        // scrollToEnd passes the list through settling to idle at its last row, which is when the
        // page asks for past issues.
        SectionDriver.scrollToEnd(daily);
        JsonArray past = AppDriver.serverResult("joke/getpastxiabb?page=1").getAsJsonArray("list");
        // The first past issue, from page 1, shows only after that scroll.
        AppDriver.waitForText(daily, past.get(0).getAsJsonObject().get("username").getAsString());

        // the hot rank: yesterday's best jokes, then its rules
        AppDriver.tap(main, "热门榜");
        // Tapped on the main screen even though the daily screen is open, since each Robolectric
        // screen is independent.
        HotActivity hot = SectionDriver.waitForScreen(main, HotActivity.class);
        JsonArray best = AppDriver.serverResult("list/gethot?days=1").getAsJsonArray("list");
        AppDriver.waitForText(hot, best.get(0).getAsJsonObject().get("joke_char").getAsString());
        // Waiting for the second joke as well shows more than one item was bound.
        AppDriver.waitForText(hot, best.get(1).getAsJsonObject().get("joke_char").getAsString());
        AppDriver.tap(hot, "规则");
        RuleActivity rule = SectionDriver.waitForScreen(hot, RuleActivity.class);
        // Robolectric's WebView does not render pages, so the last loaded URL is fetched directly.
        String url = shadowOf((WebView) rule.findViewById(R.id.web)).getLastLoadedUrl();
        // The \A delimiter makes the whole stream a single token, so next() returns the entire
        // page.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The page is the message, so a failed check prints what was served.
        assertTrue(page, page.contains("好笑数 − 不好笑数 + 评论数 × 2") && page.contains("收获的好笑数排名"));

        // the master rank, among the discover page's other entries: authors by the funny votes of their jokes
        AppDriver.tap(main, "更多");
        FunctionActivity functions = SectionDriver.waitForScreen(main, FunctionActivity.class);
        AppDriver.waitForText(functions, "高手榜");
        AppDriver.tap(functions, "高手榜");
        MasterActivity master = SectionDriver.waitForScreen(functions, MasterActivity.class);
        // The rank's authors come from the server's top10 array, and the first two must both be
        // shown.
        JsonArray top = AppDriver.serverResult("list/getgaoshoubang?days=1").getAsJsonArray("top10");
        AppDriver.waitForText(master, top.get(0).getAsJsonObject().get("username").getAsString());
        AppDriver.waitForText(master, top.get(1).getAsJsonObject().get("username").getAsString());
    }
}
