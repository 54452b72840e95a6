/*
 * Opens a joke category tab on the main screen. parse turns the payload's "category" into a tab
 * index with toTabIndex and stores it as the tab. canHandle and handle both refuse a category that
 * has no tab. fillIntent then routes MainActivity to "jokeCategory?tab=N" with the joke fragment.
 * toTabIndex and fromTabIndex are public mappings between server category numbers and tab
 * positions.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.util.JsonUtils;

/**
 * 笑话分类推送。
 */
public class JokeCategoryPush extends BasePush {
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    public static final int TAB_5 = 5;
    public static final int TAB_6 = 6;
    /**
     * <b>没有</b>这个Tab。
     */
    public static final int TAB_NONE = -99;
    private int category;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        category = JsonUtils.getInt(jsonObject, "category");
        setNotificationType(TYPE_JOKE_CATEGORY);
        setEventName("笑话分类");
        // This replaces the "tab" value read by super.parse, so it must come after that call.
        setTab(toTabIndex(category));
    }

    /**
     * 分类转为主页上的Tab下标。
     */
    public static int toTabIndex(int category) {
        // Example: category 4 maps to tab 1 and category -5 to tab 5. Any unlisted category, such
        // as 0, gives TAB_NONE.
        switch (category) {
            case -6:
                return TAB_0;
            case -5:
                return TAB_5;
            case -3:
                return TAB_4;
            case 1:
                return TAB_6;
            case 2:
                return TAB_2;
            case 3:
                return TAB_3;
            case 4:
                return TAB_1;
            default:
                return TAB_NONE;
        }
    }

    /**
     * Tab下标转为分类。
     */
    public static int fromTabIndex(int index) {
        // Not a strict inverse: tab 1 and every unlisted index, TAB_NONE included, fall to the
        // default category 4. Round trip: toTabIndex(4) is 1, and fromTabIndex(1) is 4.
        switch (index) {
            case TAB_0:
                return -6;
            case TAB_2:
                return 2;
            case TAB_3:
                return 3;
            case TAB_4:
                return -3;
            case TAB_5:
                return -5;
            case TAB_6:
                return 1;
            default:
                return 4;
        }
    }

    @Override
    public boolean canHandle() {
        // When this returns false, dispatch skips handle, so an unmapped category never produces a
        // notification.
        return toTabIndex(category) != TAB_NONE;
    }

    @Override
    public void handle() {
        // TAB_NONE is -99, which is below TAB_0, so a direct call with an unmapped category also
        // stops here.
        if (getTab() < TAB_0) return;

        super.handle();
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
        // Example: category 2 gives tab 2 and the route "jokeCategory?tab=2".
        intent.setData(Uri.parse(SchemeRouter.buildSchemeUrl("jokeCategory?tab=" + getTab())));
        intent.putExtra("com.m4399.biule.extra.MAIN_FRAGMENT", "fragment_main_joke");
    }
}
