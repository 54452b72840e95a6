package com.m4399.biule.module.user.individuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.activity.ActivityInfo;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.settings.SettingsSteps;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.individuation.pendant.preview.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The pendant rules: a guest meets the login door, a pendant above the user's power stays locked,
 * an activity pendant can be worn only after taking part in its activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PendantRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void loginDoorLockedPendantAndActivityPendant() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "我的");
        AppDriver.waitForText(main, "个性装扮");
        AppDriver.tap(main, "个性装扮");
        IndividuationActivity individuation = AppDriver.waitForStart(main, IndividuationActivity.class);
        AppDriver.waitForList(individuation);

        // a guest: the login door, no preview
        AppDriver.tap(individuation, "小黄帽");
        Dialog door = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(door.getWindow().getDecorView()).contains("登录后才能继续哦，选择一种方式登录吧"));
        assertNull(shadowOf(individuation).peekNextStartedActivity());
        AppDriver.loginWith("QQ登录");

        // power 500 above the user's 0: locked
        AppDriver.tap(individuation, "金皇冠");
        PreviewActivity locked = AppDriver.waitForStart(individuation, PreviewActivity.class);
        AppDriver.waitForText(locked, "温馨提示：战斗力达到500即可使用此挂件");
        View go = locked.findViewById(R.id.go);
        AppDriver.waitForText(locked, "战斗力500解锁");
        assertFalse(go.isEnabled());

        // an activity pendant: its activity first
        AppDriver.tap(individuation, "圣诞帽");
        PreviewActivity activity = AppDriver.waitForStart(individuation, PreviewActivity.class);
        AppDriver.waitForText(activity, "活动期间参加活动即可领取圣诞帽。");
        AppDriver.waitForText(activity, "参加活动领取挂件");
        SettingsSteps.tap(activity, "参加活动领取挂件");
        ActivityActivity page = AppDriver.waitForStart(activity, ActivityActivity.class);
        String url = page.getIntent().getStringExtra(ActivityInfo.EXTRA_ACTIVITY_INDEX);
        assertTrue(url, url.contains("/huodong/page?id=4"));
        visitSignedIn(url);

        // back on the preview, it asks again: taken part, it can be worn
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnResume(activity);
        AppDriver.waitForText(activity, "立即使用");
        AppDriver.waitForText(activity, "已领取 1 人");
        SettingsSteps.tapAgain(activity, "立即使用"); // the same button
        AppDriver.waitForText(activity, "已设置");
        assertEquals(4, AppDriver.serverResult("user/getuserinfo?user_id=" + UserManager.getInstance().getUserId())
                .getAsJsonObject("userInfo").getAsJsonObject("cover").get("icon_id").getAsInt());
    }

    /** The web page seen by the signed-in user, as the app's web view opens it with the session. */
    private static void visitSignedIn(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setRequestProperty("Cookie", "biule_session=" + UserManager.getInstance().getToken());
        assertEquals(200, page.getResponseCode());
        page.getInputStream().close();
    }
}
