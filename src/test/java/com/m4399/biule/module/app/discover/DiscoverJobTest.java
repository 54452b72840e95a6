/*
 * Checks the discover tab against the stub server's discovery/index answer, then opens its
 * entries. Native entries are only checked by their started intent. The web entry is built, and
 * its loaded URL is compared. From the 更多 cell, the function manager lists all services; there one
 * entry is removed and another added. The manager's lifecycle is then driven by hand until the tab
 * shows the new selection. The page list found at the start is reused throughout, so the test
 * relies on the tab keeping the same RecyclerView.
 */
package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.main.explore.page.function.FunctionActivity;
import com.m4399.biule.module.joke.daily.JokeDailyActivity;
import com.m4399.biule.module.joke.rank.hot.HotActivity;
import com.m4399.biule.module.joke.rank.master.MasterActivity;
import com.m4399.biule.module.joke.review.ReviewActivity;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The discover tab (发现): its entries open their screens; the function manager picks which entries show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class DiscoverJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void discoverEntriesOpenTheirScreensAndTheManagerPicksThem() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "发现");
        // listWith waits for a shown RecyclerView holding 热门标签; this is taken as the discover
        // page's list.
        RecyclerView page = DiscoverDriver.listWith(main, "热门标签");

        // the first three of the server's entries show, then the "more" cell
        JsonArray enter = AppDriver.serverResult("discovery/index").getAsJsonArray("enter");
        // visibleTexts gives the texts in screen order, so adjacent indexes mean adjacent cells.
        List<String> texts = AppDriver.visibleTexts(page);
        // Only the position of the first server entry is looked up. The next two must follow it
        // directly; for example, first = 4 requires them at 5 and 6.
        int first = texts.indexOf(enter.get(0).getAsJsonObject().get("title").getAsString());
        for (int i = 1; i < 3; i++) {
            assertEquals(first + i, texts.indexOf(enter.get(i).getAsJsonObject().get("title").getAsString()));
        }
        assertTrue(texts.contains("更多"));

        AppDriver.tap(page, "热门榜");
        // waitForIntent takes the intent without building the screen, so the page stays on the
        // main activity and the next tap still works.
        DiscoverDriver.waitForIntent(main, HotActivity.class);
        AppDriver.tap(page, "每日笑报");
        DiscoverDriver.waitForIntent(main, JokeDailyActivity.class);
        // a web entry opens the activity page on the stand-in
        AppDriver.tap(page, "积分乐园");
        // Unlike the native entries, the web entry's screen is built, so that its web view can be
        // read.
        ActivityActivity web = DiscoverDriver.open(main, ActivityActivity.class).get();
        WebView webView = (WebView) web.findViewById(R.id.web);
        assertEquals(StubServer.get().getBaseUrl() + "/huodong/credit", shadowOf(webView).getLastLoadedUrl());

        // 更多: all services; the others open their screens from there
        AppDriver.tap(page, "更多");
        // The controller is kept, because the manager's lifecycle is ended by hand further down.
        ActivityController<FunctionActivity> manager = DiscoverDriver.open(main, FunctionActivity.class);
        FunctionActivity functions = manager.get();
        // 审笑话 is waited for before containsAll is checked, so the whole service list has loaded.
        AppDriver.waitForText(functions, "审笑话");
        assertTrue(AppDriver.visibleTexts(functions).containsAll(Arrays.asList("我的功能", "热门榜", "每日笑报", "积分乐园", "高手榜", "审笑话")));
        AppDriver.tap(functions, "高手榜");
        DiscoverDriver.waitForIntent(functions, MasterActivity.class);
        AppDriver.tap(functions, "审笑话");
        // This entry starts by a scheme link, not a component. waitForIntent matches it only
        // because screenOf resolves the link through the package manager's intent filters.
        Intent review = DiscoverDriver.waitForIntent(functions, ReviewActivity.class);
        assertEquals("biule://jokeReview", review.getDataString());

        // manage: 热门榜 out, 高手榜 in; leaving the manager changes the discover tab
        AppDriver.tap(functions, "管理");
        AppDriver.tap(functions, "热门榜");
        AppDriver.tap(functions, "高手榜");
        AppDriver.tap(functions, "完成");
        // The toolbar's back button finishes the manager; the next line checks that.
        DiscoverDriver.tapNavigation(functions.getWindow().getDecorView());
        assertTrue(functions.isFinishing());
        // Robolectric does not move a finished activity through its lifecycle, so pause, stop and
        // destroy are driven here. The discover tab only changes on leaving the manager.
        manager.pause().stop().destroy();
        // The tab refreshes asynchronously, so the test polls until 高手榜 is in and 热门榜 is out.
        AppDriver.waitUntil("the new selection on the discover tab", () -> {
            List<String> shown = AppDriver.visibleTexts(page);
            return shown.contains("高手榜") && !shown.contains("热门榜");
        });
        List<String> shown = AppDriver.visibleTexts(page);
        // With 热门榜 removed, the two remaining original entries move to the first two cells.
        assertEquals(Arrays.asList("每日笑报", "积分乐园"), Arrays.asList(shown.get(0), shown.get(1)));
    }
}
