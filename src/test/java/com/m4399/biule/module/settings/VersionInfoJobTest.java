/*
 * Drives the settings screen as a new user and checks the version introduction entry end to end.
 * The news mark is shown before the tap, hidden once the tap starts an ActivityActivity, and still
 * hidden after settings is reopened. In between, the test finds the web view on the started page
 * and checks that its last loaded URL is the StubServer's versionInfo path. It then fetches that
 * URL itself to check the page body, using findWeb, which walks the view tree depth first.
 */
package com.m4399.biule.module.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The version introduction job: the "新" mark, the page from the stand-in, the mark gone afterwards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class VersionInfoJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void introductionPageOpensAndItsMarkGoes() throws Exception {
        SettingsActivity settings = SettingsSteps.openSettings(AppDriver.startAsNewUser(AppDriver.QUIET));
        // The same view object is checked again after the tap, so the mark must be hidden on this
        // instance and not only on a freshly built screen.
        View news = settings.findViewById(R.id.news);
        assertTrue(news.isShown());

        SettingsSteps.tap(settings, "版本功能介绍");
        ActivityActivity page = AppDriver.waitForStart(settings, ActivityActivity.class);
        assertFalse(news.isShown());
        // The shadow only records the URL the web view was asked to load, which is why the page
        // body is fetched separately below.
        String url = shadowOf(findWeb(page.getWindow().getDecorView())).getLastLoadedUrl();
        String expected = StubServer.get().getBaseUrl() + "/others/versionInfo";
        assertTrue(url, url.equals(expected));
        String html;
        // The \A delimiter makes next() return the whole stream as one token.
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            html = all.next();
        }
        assertTrue(html, html.contains("3.6.0 版本功能介绍") && html.contains("新增：个性装扮挂件<br>优化：图片加载更快"));

        SettingsActivity again = SettingsSteps.reopen(settings);
        // Waits for the reopened screen to show "MB" before the mark is read, so the check runs on
        // a screen that has finished loading.
        AppDriver.waitForText(again, "MB");
        assertFalse(again.findViewById(R.id.news).isShown());
    }

    /**
     * Searches depth first, children in index order, and returns the first WebView met, or null
     * when the tree holds none.
     */
    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
