/*
 * Opens the recommended-tags list from the discover tab and checks that its rows carry no
 * subscribe button. It then subscribes to tag 1 with a direct server request and routes a scheme
 * link to the user's subscription page, which should list that tag. The subscription comes from
 * the request, not from a tap, so the subscription page has a row to show.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.tag.recommend.RecommendActivity;
import com.m4399.biule.module.joke.tag.subscription.SubscriptionActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recommended tags from the discover tab, and one's subscriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TagListsJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void recommendedTagsAndMySubscriptions() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // The 热门标签 entry appears only after the discover tab has loaded, hence the wait before
        // tapping it.
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "热门标签");
        AppDriver.tap(main, "热门标签");
        RecommendActivity recommend = SectionDriver.waitForScreen(main, RecommendActivity.class);
        AppDriver.waitForText(recommend, "冷笑话");
        AppDriver.waitForText(recommend, "家庭");

        // its rows offer no subscribing (a tag's page does); one subscribed there meanwhile
        assertFalse(AppDriver.visibleTexts(recommend).contains("订阅"));
        int me = UserManager.getInstance().getUserId();
        // The request carries the new user's token, so the subscription is recorded for the same
        // user whose id was read just above.
        AppDriver.serverResult("user/subscribetag?tag_id=1&token=" + UserManager.getInstance().getToken());
        assertTrue(SectionDriver.subscribedTags(me).contains("冷笑话"));

        // one's subscriptions, through the link the jokes tab's subscription page gives
        SchemeRouter.route(main, "m4399biule://jokeTagSubscription?userId=" + me + "&nickname=" + UserManager.getInstance().getUsername());
        SubscriptionActivity subscriptions = SectionDriver.waitForScreen(main, SubscriptionActivity.class);
        AppDriver.waitForText(subscriptions, "冷笑话");
        // Again an exact-text check: no row on the subscriptions page may show a subscribe button.
        assertFalse(AppDriver.visibleTexts(subscriptions).contains("订阅"));
    }
}
