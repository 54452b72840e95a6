package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.activity.ActivityJsInterface;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.web.JsBridge;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Activities: the credit page the stand-in serves, in the app's web screen with its JsBridge; the Z coin code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ActivityJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    /**
     * Robolectric's WebView loads no page and runs no JavaScript: the test fetches the page as the
     * WebView would, tells the app's web client the page is done, then calls the app's bridge ("activityInterface") as the page's script does, and
     * reads the app's answers to the script as the "javascript:" urls the app loads into the WebView.
     */
    @Test
    public void creditPageSignsInGainsAndListsCreditsThroughTheBridge() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "积分乐园");
        AppDriver.tap(main, "积分乐园");
        ActivityActivity activity = DiscoverDriver.open(main, ActivityActivity.class).get();
        WebView web = (WebView) activity.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(StubServer.get().getBaseUrl() + "/huodong/credit", url);

        String html = fetch(url);
        assertTrue(html.contains("彩蛋还剩3个"));
        ActivityJsInterface bridge = (ActivityJsInterface) shadowOf(web).getJavascriptInterface("activityInterface");
        Matcher config = Pattern.compile("activityInterface\\.config\\('(.*)'\\);").matcher(html);
        assertTrue(config.find());
        bridge.config(config.group(1));
        // the page is done: the WebView tells the app's client
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppDriver.idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setLoginInfo("));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());

        bridge.signIn();
        waitForScript(web, "javascript:onSignInSuccess(" + 5 + ")");
        bridge.signIn();
        waitForScript(web, "javascript:onSignInFailure()");
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        bridge.robEgg();
        waitForScript(web, "javascript:onRobEggSuccess(10)");
        bridge.gainPoint();
        waitForScript(web, "javascript:onGainPointSuccess(2)");
        bridge.morePointList("1");
        AppDriver.waitUntil("the credit list", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onMorePointListSuccess("));
        JsonObject credits = DiscoverDriver.viewerResult("credit/mycredit");
        assertEquals(17, credits.get("credit").getAsInt());
        String list = shadowOf(web).getLastLoadedUrl();
        for (String record : new String[]{"每日签到", "抢彩蛋", "每日领积分", "\"credit\":17"}) {
            assertTrue(list.contains(record));
        }
        ((JsBridge<?>) bridge).callApi("user/sign", "{}", "onDailySign");
        AppDriver.waitUntil("the daily sign-in", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onDailySign("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"total\":1,\"unbroken\":1"));
        assertTrue(fetch(url).contains("已有1人签到，彩蛋还剩2个"));
    }

    private static void waitForScript(final WebView web, final String script) {
        AppDriver.waitUntil(script, () -> script.equals(shadowOf(web).getLastLoadedUrl()));
    }

    private static String fetch(String url) throws Exception {
        try (Scanner scanner = new Scanner(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
