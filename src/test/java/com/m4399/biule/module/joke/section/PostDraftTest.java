/*
 * Drives one user from the main screen to a tag's page and its post screen, then leaves that
 * screen twice with typed text. The first time it answers the draft dialog with keep, and the
 * second time with no. Each post screen is built afresh by SectionDriver.waitForScreen from the
 * intent the tag page started. The text seen on reopening therefore cannot come from the earlier
 * screen's views.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The post draft: kept when the user leaves and says so, gone when the user says no. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PostDraftTest {
    /**
     * JUnit runs this rule around each test method, and a rule field has to be public for JUnit to
     * accept it.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void theDraftIsKeptOnLeavingOnlyWhenTheUserSaysSo() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // Logging in here, before the tag page, lets the post button open the post screen on the
        // first tap, where openPost needs the login door in between.
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "校园");
        AppDriver.tap(main, "校园");
        DetailActivity detail = SectionDriver.waitForScreen(main, DetailActivity.class);
        // This text showing is the sign that the page has loaded before its post button is tapped.
        AppDriver.waitForText(detail, "课堂内外的趣事");

        SectionDriver.tap(detail, R.id.post);
        JokePostActivity post = SectionDriver.waitForScreen(detail, JokePostActivity.class);
        // One of at most two tags is already picked, the tag of the page the screen came from.
        AppDriver.waitForText(post, "1/2");
        SectionDriver.type(post, R.id.text, "同桌说他考试从不紧张，因为他从不复习。");
        // Calling onBackPressed directly goes through the same handler a back key would, which
        // raises the draft dialog because text was typed.
        post.onBackPressed();
        AppDriver.tap(AppDriver.dialogWith(post.getString(R.string.confirm_draft_save)), post.getString(R.string.yum));
        // The screen has to be closing once the dialog is answered.
        assertTrue(post.isFinishing());

        // back again: the text and the tag are there
        SectionDriver.tap(detail, R.id.post);
        // The first screen's intent was already taken off the list by the earlier wait, so this
        // finds only the new start.
        JokePostActivity again = SectionDriver.waitForScreen(detail, JokePostActivity.class);
        AppDriver.waitForText(again, "同桌说他考试从不紧张，因为他从不复习。");
        AppDriver.waitForText(again, "1/2");

        // leaving without keeping it: the next post starts blank
        again.onBackPressed();
        // The message and button texts are read through the first screen, since they are the same
        // string resources.
        AppDriver.tap(AppDriver.dialogWith(post.getString(R.string.confirm_draft_save)), post.getString(R.string.no));
        SectionDriver.tap(detail, R.id.post);
        JokePostActivity blank = SectionDriver.waitForScreen(detail, JokePostActivity.class);
        AppDriver.waitForText(blank, "1/2");
        // An empty field, and not just the text being absent from the shown texts, proves the
        // discarded draft was not restored.
        assertEquals("", ((EditText) blank.findViewById(R.id.text)).getText().toString());
    }
}
