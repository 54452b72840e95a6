/*
 * Tests the joke feed's report and delete flows against the server. It reports the first
 * recommended joke through its more menu, then seeds a report by the same user on the second joke
 * so the app's repeat refusal shows. A long press on another user's joke must offer no deletion.
 * It then posts a joke as the current user and follows user 2 so the friends' tab has content. It
 * deletes the posted joke there with confirmation and checks the server marks it deleted, two
 * listings drop it, and the text tab no longer shows it after a pull.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Reporting a joke with one of the app's reasons, and deleting one's own joke. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeReportDeleteJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void reportAJokeAndDeleteOnesOwn() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // The token of the newly started user; the server calls below pass it, which is what makes
        // the seeded report a repeat and the posted joke this user's own.
        String token = UserManager.getInstance().getToken();
        JsonArray jokes = AppDriver.serverResult("joke_tag/getPage?type=-6&page=1").getAsJsonArray("list");
        JsonObject first = jokes.get(0).getAsJsonObject(), second = jokes.get(1).getAsJsonObject();
        JokeUi.waitForPageText(main, first.get("joke_char").getAsString());

        // Indexes 0 and 1 pick the more buttons of the first and second shown jokes, which this
        // test expects in the same order as the server's list.
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 0);
        JokeUi.tapInDialog("举报");
        JokeUi.tapInDialog("广告");
        AppDriver.waitUntil("the report taken", () -> ShadowToast.showedToast("举报成功，感谢你的反馈"));
        // The count is read back from the server, so it shows the report reached it and not only
        // that the toast appeared.
        assertEquals(1, joke(first).get("report_num").getAsInt());
        // the second joke was reported by this user already (on another device): the app says so
        AppDriver.serverResult("joke/addreport?obj_type=1&report_type=4&obj_id=" + second.get("joke_id") + "&token=" + token);
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 1);
        JokeUi.tapInDialog("举报");
        JokeUi.tapInDialog("抄袭");
        AppDriver.waitUntil("the repeated report", () -> ShadowToast.showedToast("你已经举报过了"));
        // Still 1: the refused repeat adds nothing to the report seeded above.
        assertEquals(1, joke(second).get("report_num").getAsInt());

        // another's joke: its sheet offers no deletion
        JokeUi.itemWithText(main, first.get("joke_char").getAsString()).performLongClick();
        // The wait is for the sheet's collect entry, so a missing delete entry means the sheet
        // lacks it rather than that it was not yet shown.
        assertFalse(JokeUi.waitForDialogText("收藏").contains("删除"));
        JokeUi.tapInDialog("取消");

        // one's own joke (posted meanwhile) offers deletion on a long press on the friends' tab
        // (with the jokes of a followed author); it is then gone
        AppDriver.serverResult("user/follow?user_id=2&token=" + token);
        String own = "我自己发的段子：今天又是元气满满的一天。";
        int id = AppDriver.serverResult("joke/addjoke?token=" + token + "&joke_char=" + URLEncoder.encode(own, "UTF-8"))
                .get("joke_id").getAsInt();
        AppDriver.tap(main, "好友段子");
        JokeUi.waitForPageText(main, own);
        JokeUi.itemWithText(main, own).performLongClick();
        JokeUi.tapInDialog("删除");
        JokeUi.waitForDialogText("确定要删除这条段子吗？");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the joke gone", () -> !AppDriver.visibleTexts(JokeUi.shownPage(main)).contains(own));
        // Deletion leaves the record on the server with status -1; the listings below are checked
        // for the text itself.
        assertEquals(-1, AppDriver.serverResult("joke/getJoke?joke_id=" + id).getAsJsonObject("joke").get("joke_status").getAsInt());
        assertFalse(AppDriver.serverResult("joke_tag/getPage?type=1&page=1").toString().contains(own));
        assertFalse(AppDriver.serverResult("list/getnew?page=1").toString().contains(own));
        // the text tab, pulled, no longer has it either
        AppDriver.tap(main, "段子");
        JokeUi.waitForPageText(main, "问：企鹅为什么");
        // The pull reloads the tab; waiting for the known joke again confirms the reload finished
        // before the deleted text is checked as absent.
        JokeUi.pull(JokeUi.shownPage(main));
        JokeUi.waitForPageText(main, "问：企鹅为什么");
        assertFalse(AppDriver.visibleTexts(JokeUi.shownPage(main)).contains(own));
    }

    /**
     * Fetches the current server record instead of the listed copy, which was read before any
     * report was made.
     */
    private static JsonObject joke(JsonObject listed) throws java.io.IOException {
        return AppDriver.serverResult("joke/getJoke?joke_id=" + listed.get("joke_id")).getAsJsonObject("joke");
    }
}
