/*
 * Opens the emotion category list through the scheme router, then checks that every category name
 * the server returns for emoji/getTags is on screen. It then taps "猫咪" and checks the category
 * screen, which must show the category name first, followed by the packs from
 * emoji/getTagDetail?tag_id=2 in the server's order.
 */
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

import java.util.List;

/** The categories job: the category list and one category's packs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionCategoryJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void categoryListOpensACategorysPacks() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // the category list is opened by its link (banners and pushes carry it)
        SchemeRouter.route(main, SchemeRouter.buildSchemeUrl(SchemeRouter.HOST_EMOTION_CATEGORY));
        EmotionCategoryActivity categories = EmotionSteps.waitForScreen(main, EmotionCategoryActivity.class);
        // "斗图必备" is waited for as the sign that the list has loaded, before the visible texts are
        // read once.
        AppDriver.waitForText(categories, "斗图必备");
        List<String> shown = AppDriver.visibleTexts(categories);
        // Each server name must be among the texts shown; the assertion message is the missing
        // name.
        for (String name : EmotionSteps.names(AppDriver.serverResult("emoji/getTags"), "list")) {
            assertTrue(name, shown.contains(name));
        }

        AppDriver.tap(categories, "猫咪");
        CategoryDetailActivity cats = EmotionSteps.waitForScreen(categories, CategoryDetailActivity.class);
        List<String> packs = EmotionSteps.names(AppDriver.serverResult("emoji/getTagDetail?tag_id=2"), "list");
        // The first pack's name is awaited before the screen's texts are compared.
        AppDriver.waitForText(cats, packs.get(0));
        assertEquals("猫咪", AppDriver.visibleTexts(cats).get(0));
        // Index 0 holds the title, so with two packs subList(1, 3) takes the next two texts, which
        // must equal the server list in order.
        assertEquals(packs, AppDriver.visibleTexts(cats).subList(1, packs.size() + 1));
        assertEquals(2, packs.size());
    }
}
