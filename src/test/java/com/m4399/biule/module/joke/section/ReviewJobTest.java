package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.review.ReviewActivity;
import com.m4399.biule.module.joke.review.star.StarActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reviewing jokes from the jokes tab: the login door, enrolling, votes, the reviewer's stats. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ReviewJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void enrolVoteAndSeeTheStats() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // the jokes tab's review button: a guest meets the login door
        AppDriver.tap(main, "审核");
        AppDriver.loginWith("QQ登录");
        AppDriver.tap(main, "审核");
        ReviewActivity review = SectionDriver.waitForScreen(main, ReviewActivity.class);
        AppDriver.waitForText(review, "我要报名");

        // enrolling as a reviewer
        AppDriver.tap(review, "我要报名");
        SectionDriver.waitForToast(review.getString(R.string.result));
        AppDriver.waitForText(review, "报名成功");

        // reviewing: the newest joke of others first; a vote moves on to the next
        AppDriver.tap(review, "报名成功");
        JsonObject first = AppDriver.serverResult("list/getnew").getAsJsonArray("list").get(0).getAsJsonObject();
        AppDriver.waitForText(review, first.get("joke_char").getAsString());
        int funny = first.get("joke_f").getAsInt();
        SectionDriver.tap(review, R.id.funny);
        // a second vote before the next joke comes is not sent
        final String firstPath = "joke/getJoke?joke_id=" + first.get("joke_id").getAsInt();
        AppDriver.waitUntil("the vote counted", () -> {
            try {
                return AppDriver.serverResult(firstPath).getAsJsonObject("joke").get("joke_f").getAsInt() == funny + 1;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        SectionDriver.tap(review, R.id.unfunny);
        JsonObject second = AppDriver.serverResult("list/getnew").getAsJsonArray("list").get(1).getAsJsonObject();
        // the next joke comes a second after the vote
        SectionDriver.waitForTextInTime(review, second.get("joke_char").getAsString());
        AppDriver.waitForText(review, "已审核 1 条");
        SectionDriver.tap(review, R.id.unfunny);
        JsonObject third = AppDriver.serverResult("list/getnew").getAsJsonArray("list").get(2).getAsJsonObject();
        SectionDriver.waitForTextInTime(review, third.get("joke_char").getAsString());
        JsonObject voted = AppDriver.serverResult("joke/getJoke?joke_id=" + first.get("joke_id").getAsInt()).getAsJsonObject("joke");
        assertEquals(funny + 1, voted.get("joke_f").getAsInt());

        // the reviewer's stats: two reviews, one with the majority (the second joke is found funny)
        AppDriver.tap(review, "审核之星");
        StarActivity star = SectionDriver.waitForScreen(review, StarActivity.class);
        AppDriver.waitForText(star, UserManager.getInstance().getUsername());
        AppDriver.waitForText(star, "累计审核 2 条，正确率 50%");
    }
}
