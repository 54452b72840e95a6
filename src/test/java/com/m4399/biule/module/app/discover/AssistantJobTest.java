/*
 * Drives the app as a new user through the "我的" tab, first into the assistant and then into the
 * collection. A check-in is posted to the stub server with the user's token, so the assistant has
 * a notice to show. The notices are then compared with what the server returns. The help page is
 * checked twice: once by the web view's loaded URL, and once by fetching its HTML and resolving
 * its 积分乐园 link. The collection is reached only after the login door; two favourites are added on
 * the server, and each must show in the collection screen.
 */
package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.assistant.AssistantActivity;
import com.m4399.biule.module.app.collection.CollectionActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The user centre's assistant (system notices, the help page) and collection (after the login door). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AssistantJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void assistantShowsNoticesAndHelpAndCollectionShowsFavourites() throws Exception {
        // Every later screen is opened from this main activity, so DiscoverDriver.open is always
        // given it or a screen it started.
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "我的");
        AppDriver.waitForText(main, "粉丝");
        // the user checks in on the credit page (as its bridge calls the stand-in): a notice follows
        DiscoverDriver.viewerResult("credit/sign");

        // The entry is clicked by id. open then waits for the started intent and builds the screen
        // itself, because Robolectric only records activity starts.
        main.findViewById(R.id.assistant).performClick();
        AssistantActivity assistant = DiscoverDriver.open(main, AssistantActivity.class).get();
        // Seeing the check-in text proves that the earlier credit/sign call reached this user's
        // notices.
        AppDriver.waitForText(assistant, "每日签到，获得5积分");
        // The same token reads the server's notice list; the check-in is expected to bring it to
        // exactly two entries.
        JsonArray notices = DiscoverDriver.viewerResult("my/systemNotice").getAsJsonArray("list");
        assertEquals(2, notices.size());
        for (int i = 0; i < notices.size(); i++) {
            AppDriver.waitForText(assistant, notices.get(i).getAsJsonObject().get("content").getAsString());
        }

        AppDriver.tap(assistant, "帮助");
        ActivityActivity help = DiscoverDriver.open(assistant, ActivityActivity.class).get();
        // The help screen does not open a browser, so the web view's last loaded URL is the only
        // proof of what it shows.
        assertEquals(StubServer.get().getBaseUrl() + "/others/help",
                shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl());
        // its 积分乐园 link, resolved as the web view does against the help page, opens the credit page
        URL helpUrl = new URL(StubServer.get().getBaseUrl() + "/others/help");
        // The \A delimiter matches only the start of input, so next() returns the whole page. The
        // pattern captures the href of the anchor whose text is 积分乐园.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">积分乐园<").matcher(new Scanner(helpUrl.openStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue(link.find());
        // new URL(base, href) resolves a relative href against the help page; for example,
        // "../huodong/credit" against ".../others/help" gives ".../huodong/credit".
        assertEquals(StubServer.get().getBaseUrl() + "/huodong/credit", new URL(helpUrl, link.group(1)).toString());

        // the collection needs a login: the door first, then the favourites
        AppDriver.tap(main, "我的收藏");
        // The first tap only raises the login door; the collection is not opened yet.
        AppDriver.loginWith("QQ登录");
        // These calls run after the login, so viewerResult sends the logged-in user's token and
        // the favourites belong to that user.
        DiscoverDriver.viewerResult("joke/addfavorite?joke_id=102");
        DiscoverDriver.viewerResult("joke/addfavorite?joke_id=107");
        // The first tap on 我的收藏 started the click throttle, so a plain second tap within a second
        // would be dropped.
        DiscoverDriver.tapAgain(main.getWindow().getDecorView(), "我的收藏");
        CollectionActivity collection = DiscoverDriver.open(main, CollectionActivity.class).get();
        // Every favourite the server lists for this user must show its joke text.
        JsonArray favourites = DiscoverDriver.viewerResult("list/getfavorite").getAsJsonArray("list");
        for (int i = 0; i < favourites.size(); i++) {
            AppDriver.waitForText(collection, favourites.get(i).getAsJsonObject().get("joke_char").getAsString());
        }
    }
}
