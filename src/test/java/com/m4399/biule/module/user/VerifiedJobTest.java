package com.m4399.biule.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.main.explore.page.function.FunctionActivity;
import com.m4399.biule.module.user.verify.VerifiedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Verified users: the discover page's entry opens their list; its banner opens the rules page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class VerifiedJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void discoverEntryListsVerifiedUsersAndTheirRules() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "热门榜");
        // the first row shows three entries and "more": all entries are there
        AppDriver.tap(main, "更多");
        FunctionActivity functions = AppDriver.waitForStart(main, FunctionActivity.class);
        AppDriver.waitForText(functions, "认证用户");
        AppDriver.tap(functions, "认证用户");

        VerifiedActivity verified = AccountSteps.waitForStart(functions, VerifiedActivity.class);
        JsonArray users = AppDriver.serverResult("discovery/getVerifiedUsers?page=1").getAsJsonArray("list");
        assertEquals(2, users.size());
        List<String> shown = AppDriver.waitForText(verified, "表情包收藏家");
        assertTrue(shown.toString(), shown.contains("活跃认证用户"));
        // most liked first, each with its verification as the remark
        assertTrue(shown.toString(), shown.indexOf("段子手小王") < shown.indexOf("表情包收藏家"));
        assertTrue(shown.toString(), shown.contains("认证：人气段子手"));
        assertTrue(shown.toString(), shown.contains("认证：表情包达人，斗图十连胜"));

        // following one asks a guest to log in first (the app's login door); then it follows
        AppDriver.tap(verified, "关注TA");
        AppDriver.loginWith("QQ登录");
        AppDriver.tap(verified, "关注TA");
        AppDriver.waitForText(verified, "已关注");
        JsonObject first = AppDriver.serverResult("discovery/getVerifiedUsers?page=1&token="
                + UserManager.getInstance().getToken()).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("段子手小王", first.get("username").getAsString());
        assertEquals(1, first.get("follow_tag").getAsInt());

        // the banner on top: the rules page, served with the count of verified users
        AppDriver.waitForList(verified).getChildAt(0).performClick();
        ActivityActivity rules = AppDriver.waitForStart(verified, ActivityActivity.class);
        String url = shadowOf(AccountSteps.findWebView(rules)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/discovery/verifiedRules"));
        assertTrue(AccountSteps.serverPage("discovery/verifiedRules").contains("已有 2 位认证用户"));
    }
}
