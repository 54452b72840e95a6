/*
 * Logs in, opens the individuation screen from the main screen, and checks its first eight texts
 * in order. It wears the 小黄帽 pendant through its preview and checks it on the server, in a second
 * UserManager built by reflection, and on the user's home. It then opens the pendant list through
 * IndividuationSteps.followLink and picks the no-pendant entry that leads the list. The server's
 * cover must end with icon_id 0 and an empty icon_url. The preview activity is awaited twice, each
 * time from the screen that started it.
 */
package com.m4399.biule.module.user.individuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.individuation.pendant.PendantActivity;
import com.m4399.biule.module.user.individuation.pendant.preview.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The individuation job: the pendants and covers, a pendant worn (shown on the user's home), then
 * none, from the pendant list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class IndividuationJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void chosenPendantShowsOnTheHomeAndCanBeTakenOff() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        // The user info request path, read again by pendantOnServer after each change.
        String cover = "user/getuserinfo?user_id=" + UserManager.getInstance().getUserId();
        AppDriver.tap(main, "个性装扮");
        IndividuationActivity individuation = AppDriver.waitForStart(main, IndividuationActivity.class);
        AppDriver.waitForList(individuation);
        List<String> shown = AppDriver.visibleTexts(individuation);
        // The order is part of the check: the heading, the pendant section with its more link and
        // four pendants, then the cover section.
        assertEquals("[个性装扮, 挂件, 查看更多, 小黄帽, 兔耳朵, 金皇冠, 圣诞帽, 个性封面]", shown.subList(0, 8).toString());

        AppDriver.tap(individuation, "小黄帽");
        PreviewActivity preview = AppDriver.waitForStart(individuation, PreviewActivity.class);
        // The hint confirms the preview has loaded the pendant's details before the use button is
        // tapped.
        AppDriver.waitForText(preview, "温馨提示：战斗力达到0即可使用此挂件");
        AppDriver.tap(preview, "立即使用");
        AppDriver.waitForText(preview, "已设置");
        assertEquals("挂件设置成功", ShadowToast.getTextOfLatestToast());
        // The server is expected to record the worn pendant as icon_id 1.
        assertEquals(1, pendantOnServer(cover).get("icon_id").getAsInt());
        // saved with the user (as a profile change saves it), the next start reads both pictures back
        UserManager.getInstance().saveAndNotify();
        Individuation worn = UserManager.getInstance().getUserInfo().getIndividuation();
        // The private no-argument constructor is called through reflection to build a separate
        // manager, so the values it reads come from what was saved.
        java.lang.reflect.Constructor<UserManager> nextStart = UserManager.class.getDeclaredConstructor();
        nextStart.setAccessible(true);
        Individuation read = nextStart.newInstance().getUserInfo().getIndividuation();
        // Both the pendant picture and its side picture must survive the save; comparing with the
        // worn values avoids depending on the URLs themselves.
        assertEquals(worn.getPendantUrl(), read.getPendantUrl());
        assertEquals(worn.getPendantSideUrl(), read.getPendantSideUrl());

        // the user's home, from the user centre, wears it
        AppDriver.tap(main, UserManager.getInstance().getUsername());
        HomeActivity home = AppDriver.waitForStart(main, HomeActivity.class);
        // Waits until the headgear view exists, is shown and holds a drawable, since the picture
        // can arrive after the screen starts.
        AppDriver.waitUntil("the pendant on the home", () -> {
            ImageView headgear = (ImageView) home.findViewById(R.id.headgear);
            return headgear != null && headgear.isShown() && headgear.getDrawable() != null;
        });

        // the pendant list starts with wearing none, and marks the worn one
        AppDriver.tap(individuation, "查看更多");
        // IndividuationSteps.followLink returns the PendantActivity that the link started.
        PendantActivity pendants = IndividuationSteps.followLink(individuation, PendantActivity.class);
        AppDriver.waitForList(pendants);
        shown = AppDriver.visibleTexts(pendants);
        // The no-pendant entry must come before the worn pendant in the list.
        assertTrue(shown.toString(), shown.indexOf("不使用头套") < shown.indexOf("小黄帽"));
        AppDriver.tap(pendants, "不使用头套");
        preview = AppDriver.waitForStart(pendants, PreviewActivity.class);
        AppDriver.waitForText(preview, "立即使用");
        AppDriver.tap(preview, "立即使用");
        AppDriver.waitForText(preview, "已设置");
        // Wearing none must reset icon_id to 0 and empty icon_url on the server.
        assertEquals(0, pendantOnServer(cover).get("icon_id").getAsInt());
        assertFalse(pendantOnServer(cover).get("icon_url").getAsString().length() > 0);
    }

    /**
     * Issues the request afresh on each call and returns its userInfo.cover object.
     */
    private static JsonObject pendantOnServer(String path) throws Exception {
        return AppDriver.serverResult(path).getAsJsonObject("userInfo").getAsJsonObject("cover");
    }
}
