package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.category.EmotionCategoryActivity;
import com.m4399.biule.module.emotion.category.detail.CategoryDetailActivity;
import com.m4399.biule.module.emotion.pack.detail.PackDetailActivity;
import com.m4399.biule.route.SchemeRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The emotion tab job: its newest packs page on, its categories, all newest packs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionTabJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void emotionTabPagesTheNewestPacksAndShowsTheCategories() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "表情");
        List<String> first = EmotionSteps.names(AppDriver.serverResult("emoji/index?page=1"), "new");
        AppDriver.waitForText(main, first.get(0));
        assertTrue(AppDriver.visibleTexts(main).containsAll(first));

        // "最新表情" pages on through the newest packs
        List<String> second = EmotionSteps.names(AppDriver.serverResult("emoji/changeALot?type=new&page=2"), "list");
        AppDriver.tap(main, "最新表情");
        AppDriver.waitForText(main, second.get(0));
        assertTrue(AppDriver.visibleTexts(main).containsAll(second));
        // after the last batch it goes round to the first (its first pack shows once more than elsewhere on the tab)
        int elsewhere = Collections.frequency(AppDriver.visibleTexts(main), first.get(0));
        EmotionSteps.tapUntil(main, "最新表情", () -> Collections.frequency(AppDriver.visibleTexts(main), first.get(0)) > elsewhere);

        // "查看更多" under the newest packs: all of them, newest first
        EmotionSteps.tapAfter(main, "最新表情", "查看更多");
        CategoryDetailActivity newest = EmotionSteps.waitForScreen(main, CategoryDetailActivity.class);
        List<String> all = EmotionSteps.names(AppDriver.serverResult("emoji/getList?type=new"), "list");
        AppDriver.waitForText(newest, all.get(all.size() - 1));
        assertEquals(all, AppDriver.visibleTexts(newest).subList(1, all.size() + 1));
        assertEquals("最新表情", AppDriver.visibleTexts(newest).get(0));

        // the category tab: hot categories, and each category with its packs
        AppDriver.tap(main, "分类");
        AppDriver.waitForText(main, "热门分类");
        assertTrue(AppDriver.visibleTexts(main).containsAll(
                EmotionSteps.names(AppDriver.serverResult("emoji/getTags"), "list")));
    }
}
