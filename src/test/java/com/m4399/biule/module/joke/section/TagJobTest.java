/*
 * Drives a new user through a tag's detail page under Robolectric on a 360 by 1280 dp screen: its
 * header counts and a joke, then subscribing and unsubscribing, then its talent list. After each
 * tap the test waits for the screen's text before it asserts, so every step starts from the state
 * the one before left. After each toggle, SectionDriver.subscribedTags reads the user's
 * subscriptions to check the change itself.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.joke.tag.talent.TalentActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tag from the discover tab: its jokes, subscribing and unsubscribing, its talents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TagJobTest {
    /**
     * JUnit runs this rule around each test method, so every test starts with its own server
     * set-up.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void tagDetailSubscribeAndTalents() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        DetailActivity detail = SectionDriver.openTag(main);
        AppDriver.waitForText(detail, "已有 2 位冷友，共3 条段子");
        AppDriver.waitForText(detail, "问：什么东西越洗越脏？答：水。");

        // subscribe, then unsubscribe after the confirmation
        int me = UserManager.getInstance().getUserId();
        // The id is read before tapping because both subscription checks below look up this user's
        // tags.
        AppDriver.tap(detail, "订阅");
        SectionDriver.waitForExactText(detail, "已订阅");
        assertTrue(SectionDriver.subscribedTags(me).contains("冷笑话"));
        AppDriver.tap(detail, "已订阅");
        SectionDriver.confirm();
        // waitForExactText is needed here, since 订阅 is also contained in 已订阅 and a substring match
        // would pass before unsubscribing finished.
        SectionDriver.waitForExactText(detail, "订阅");
        assertFalse(SectionDriver.subscribedTags(me).contains("冷笑话"));

        // the tag's talents, best first
        SectionDriver.tap(detail, R.id.list);
        // waitForScreen hands back the started TalentActivity, so the two names are then awaited
        // on that screen, not on the detail page.
        TalentActivity talents = SectionDriver.waitForScreen(detail, TalentActivity.class);
        AppDriver.waitForText(talents, "冷面笑匠");
        AppDriver.waitForText(talents, "段子手小王");
    }
}
