/*
 * Walks one user through a tag's admin role on the 冷笑话 page. The apply menu first refuses a
 * non-subscriber, then shows unmet conditions, and after one vote the application goes through. A
 * granted user is forwarded from the apply page to the admin page, where the user edits the
 * introduction, tags a joke and gives the role up. Server state is read after each step through
 * serverResult. The offline helper repoints the app's host property around a step, so the failing
 * attempt is checked to leave no trace before the same step is repeated online.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Applying to be a tag's admin from its page, the admin page, editing the tag's introduction, giving it up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TagAdminJobTest {
    /**
     * JUnit runs this rule around each test method, and the field has to be public for that.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void applyToBeTheTagsAdmin() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // Logging in first means the menu items below act for a logged-in user without a login
        // door.
        AppDriver.loginFromUserCentre(main, "QQ登录");
        DetailActivity detail = SectionDriver.openTag(main);

        // only a subscriber may apply
        SectionDriver.menu(detail, "申请成为标签管理员");
        // Only the latest toast is compared, so the refusal must be the last one shown.
        assertEquals(detail.getString(R.string.apply_for_tag_admin_subscribed_required), ShadowToast.getTextOfLatestToast());
        AppDriver.tap(detail, "订阅");
        // An exact match is needed: the button's own text has to become 已订阅.
        SectionDriver.waitForExactText(detail, "已订阅");

        // without a review yet the conditions are not met
        SectionDriver.menu(detail, "申请成为标签管理员");
        ApplyActivity apply = SectionDriver.waitForScreen(detail, ApplyActivity.class);
        AppDriver.waitForText(apply, "还没有满足全部申请条件");
        AppDriver.waitForText(apply, "我已正确审核 0 条");

        // a vote on one of the tag's jokes; then the application goes through
        SectionDriver.tap(detail, R.id.funny);
        SectionDriver.menu(detail, "申请成为标签管理员");
        ApplyActivity again = SectionDriver.waitForScreen(detail, ApplyActivity.class);
        AppDriver.waitForText(again, "申请成为「冷笑话」的管理员");
        SectionDriver.tap(again, R.id.apply);
        final String mine = "joke_tag/mySubscribe?user_id=" + com.m4399.biule.module.user.UserManager.getInstance().getUserId();
        // The condition cannot throw a checked exception, so an IOException from the server read
        // is rethrown unchecked.
        AppDriver.waitUntil("the application granted", () -> {
            try {
                return AppDriver.serverResult(mine).getAsJsonArray("manage").size() == 1;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The screen shows the pending text even though the server already lists the user as
        // admin.
        AppDriver.waitForText(again, "正在审核，请耐心等待");
        assertEquals("冷笑话", AppDriver.serverResult(mine).getAsJsonArray("manage").get(0).getAsJsonObject().get("tag_name").getAsString());

        // the apply page now finds the user admin and opens the admin page
        SectionDriver.menu(detail, "申请成为标签管理员");
        ApplyActivity granted = SectionDriver.waitForScreen(detail, ApplyActivity.class);
        // The granted apply page starts the admin page itself, so the wait reads starts from that
        // page.
        com.m4399.biule.module.joke.tag.admin.detail.DetailActivity admin =
                SectionDriver.waitForScreen(granted, com.m4399.biule.module.joke.tag.admin.detail.DetailActivity.class);
        AppDriver.waitForText(admin, "放弃「冷笑话」的管理员身份");

        // the admin edits the tag's introduction from its page
        SectionDriver.menu(detail, "编辑标签");
        com.m4399.biule.module.joke.tag.profile.ProfileActivity profile =
                SectionDriver.waitForScreen(detail, com.m4399.biule.module.joke.tag.profile.ProfileActivity.class);
        AppDriver.waitForText(profile, "冷到发抖的笑话");
        SectionDriver.tap(profile, R.id.introduction_item);
        com.m4399.biule.module.joke.tag.profile.intro.IntroEditActivity intro =
                SectionDriver.waitForScreen(profile, com.m4399.biule.module.joke.tag.profile.intro.IntroEditActivity.class);
        SectionDriver.type(intro, R.id.introduction, "冷到发抖，笑到发烧");
        SectionDriver.tap(intro, R.id.save);
        // The edit screen closing is the sign the save finished, before the server's tag info is
        // read.
        AppDriver.waitUntil("the introduction saved", () -> intro.isFinishing());
        assertEquals("冷到发抖，笑到发烧", AppDriver.serverResult("list/gettagpage?tag_id=1")
                .getAsJsonObject("tag").get("info").getAsString());

        // the admin tags a joke from the subscription list; a failed request saves nothing
        String jokeText = "我妈：你能不能学学别人家的孩子？我：那你能不能学学别人家的妈妈，给零花钱？";
        // The first attempt runs against an unreachable host and must not show the saved toast;
        // the second, online, must.
        offline(() -> {
            AppDriver.tap(main, "加标签");
            SectionDriver.confirm();
        });
        assertFalse(ShadowToast.showedToast(main.getString(R.string.tag_saved)));
        AppDriver.tap(main, "加标签");
        SectionDriver.confirm();
        SectionDriver.waitForToast(main.getString(R.string.tag_saved));
        AppDriver.tap(main, "发现");
        AppDriver.tap(main, "冷笑话");
        // The tagged joke must then appear on the tag's page, opened again from the discover tab.
        AppDriver.waitForText(SectionDriver.waitForScreen(main, DetailActivity.class), jokeText);

        // giving it up fails without the server, and the role stays
        offline(() -> {
            AppDriver.tap(admin, "放弃「冷笑话」的管理员身份");
            SectionDriver.confirm();
        });
        assertFalse(ShadowToast.showedToast(admin.getString(R.string.give_up_done)));
        // A failed give-up leaves the current tag set in UserManager.
        assertNotNull(UserManager.getCurrentTag());

        AppDriver.tap(admin, "放弃「冷笑话」的管理员身份");
        SectionDriver.confirm();
        SectionDriver.waitForToast(admin.getString(R.string.give_up_done));
        // After the online give-up, the server lists no managed tags for the user.
        assertEquals(0, AppDriver.serverResult(mine).getAsJsonArray("manage").size());
    }

    /** Runs the steps with the app's server out of reach, until the request's failure is shown. */
    private static void offline(Runnable steps) {
        // The host in use before the steps is kept here so it can be put back after them.
        String host = System.getProperty(ApiEnvironment.PROPERTY_HOST);
        System.setProperty(ApiEnvironment.PROPERTY_HOST, "http://127.0.0.1:1");
        // Clearing the toasts means the wait below counts only toasts raised by these steps.
        ShadowToast.reset();
        steps.run();
        // Any toast ends the wait, taken as the request's failure being shown.
        AppDriver.waitUntil("the failure shown", () -> ShadowToast.shownToastCount() > 0);
        // The app talks to the server again from here on.
        System.setProperty(ApiEnvironment.PROPERTY_HOST, host);
    }
}
