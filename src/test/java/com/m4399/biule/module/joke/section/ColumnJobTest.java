/*
 * Walks the joke tab's column: the hhxb issue list, the series list, one series' jokes, and a
 * category screen opened from a scheme link. Each screen is checked against texts that the server
 * returns for the same list. The series' view count is read before and after it is opened to check
 * that opening it adds exactly one.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.category.CategoryActivity;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbActivity;
import com.m4399.biule.module.joke.series.SeriesActivity;
import com.m4399.biule.module.joke.series.detail.SeriesDetailActivity;
import com.m4399.biule.route.SchemeRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The joke tab's column (hhxb, series and a series' jokes) and a category link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ColumnJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void columnOpensHhxbSeriesAndTheirJokes() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "专栏");
        // The hhxb entry showing means the column has loaded.
        AppDriver.waitForText(main, "哈哈小报");

        // hhxb: every issue, newest first
        AppDriver.tap(main, "哈哈小报");
        HhxbActivity hhxb = SectionDriver.waitForScreen(main, HhxbActivity.class);
        // Asks without a page parameter, unlike the other list reads.
        JsonArray issues = AppDriver.serverResult("joke_tag/getPage?type=6").getAsJsonArray("list");
        AppDriver.waitForText(hhxb, issues.get(0).getAsJsonObject().get("joke_char").getAsString());
        AppDriver.waitForText(hhxb, issues.get(1).getAsJsonObject().get("joke_char").getAsString());

        // the series list, then one series' jokes; opening it counts a view
        AppDriver.tap(main, "搞笑专题");
        SeriesActivity list = SectionDriver.waitForScreen(main, SeriesActivity.class);
        JsonArray series = AppDriver.serverResult("joke_tag/getPage?type=-3").getAsJsonArray("list");
        // Waits for the second series so the list is loaded past its first row before the first
        // one is tapped.
        AppDriver.waitForText(list, series.get(1).getAsJsonObject().get("name").getAsString());
        // first is read before the tap, so its views value is the count before opening.
        JsonObject first = series.get(0).getAsJsonObject();
        AppDriver.tap(list, first.get("name").getAsString());
        SeriesDetailActivity detail = SectionDriver.waitForScreen(list, SeriesDetailActivity.class);
        AppDriver.waitForText(detail, "问：企鹅为什么只有肚子是白的？");
        AppDriver.waitForText(detail, "问：什么东西越洗越脏？答：水。");
        JsonObject opened = AppDriver.serverResult("joke_tag/getPage?type=-3").getAsJsonArray("list").get(0).getAsJsonObject();
        // For example, 10 views before opening must read 11 afterwards.
        assertEquals(first.get("views").getAsInt() + 1, opened.get("views").getAsInt());

        // a category link (banner or push): the verified authors' jokes
        SchemeRouter.route(main, "m4399biule://jokeCategoryDetail?category=-4");
        CategoryActivity category = SectionDriver.waitForScreen(main, CategoryActivity.class);
        AppDriver.waitForText(category, "网红段子");
        AppDriver.waitForText(category, "老板说要给我们涨工资");
    }
}
