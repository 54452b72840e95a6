/*
 * One Robolectric test follows a new user through faction codes. It visits the empty code page and
 * the list of members who hold codes. A wrong code is refused and the server-side step stays 1.
 * The user then joins a faction with another member's free code, sees their own three codes and
 * copies one. A second account, made straight on the server, uses that code. Each UI step is
 * checked against what the server records, read with the user's token through Factions.asViewer.
 */
package com.m4399.biule.module.faction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.faction.code.CodeActivity;
import com.m4399.biule.module.faction.code.acquire.AcquireActivity;
import com.m4399.biule.module.faction.code.verify.VerifyActivity;
import com.m4399.biule.module.faction.hall.HallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/** Faction codes: asking for one, a wrong one refused, a member's own codes and whom they brought in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FactionCodeJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void userFindsCodeHoldersIsRefusedAWrongCodeAndThenSharesTheirOwnCodes() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        VerifyActivity verify = Factions.openVerify(main);

        // no code yet: the code page offers to get one, which lists the members who hold codes
        AppDriver.tap(verify, "派系码");
        CodeActivity none = AppDriver.waitForStart(verify, CodeActivity.class);
        AppDriver.waitForText(none, "还没有派系码？去看看怎么获取吧");
        AppDriver.tap(none, "获取派系码");
        AcquireActivity acquire = AppDriver.waitForStart(none, AcquireActivity.class);
        List<String> shown = AppDriver.waitForText(acquire, "段子手小王");
        assertTrue(shown.contains("向小伙伴求派系码"));
        assertTrue(shown.containsAll(Arrays.asList("冷面笑匠", "吃瓜群众", "表情包收藏家")));
        // In visible order, the text just after the first holder's name must end in 来过, so each
        // holder row shows that line under the name.
        assertTrue(shown.get(shown.indexOf("段子手小王") + 1).endsWith("来过"));

        // a wrong code is refused with the server's reason; the user stays without a faction
        ((EditText) verify.findViewById(R.id.input)).setText("BL99999");
        Factions.tapView(verify, R.id.go);
        // The refusal toast follows the server's answer, so the latest toast is polled until it
        // matches, not read just once.
        AppDriver.waitUntil("the refusal", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return "派系码不正确，请检查后再输入".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The server must still report step 1 after the refusal.
        assertEquals(1, Factions.asViewer("user_faction/factionStep").get("step").getAsInt());

        // a member's code page: the three codes of their own, one copied
        HallActivity hall = Factions.choose(verify, Factions.freeCodeOf(4), "创造者");
        AppDriver.tap(Factions.dialog(hall, "fragment_faction_hall"), "确定");
        AppDriver.tap(hall, "派系码");
        CodeActivity codes = AppDriver.waitForStart(hall, CodeActivity.class);
        RecyclerView list = AppDriver.waitForList(codes);
        // The codes are read from the server as this user sees them. There must be exactly three,
        // and the first is the one copied and later used.
        JsonArray mine = Factions.asViewer("user_faction/myCodes").getAsJsonArray("list");
        assertEquals(3, mine.size());
        String first = mine.get(0).getAsJsonObject().get("code").getAsString();
        shown = AppDriver.waitForText(codes, first);
        assertTrue(shown.containsAll(Arrays.asList(mine.get(1).getAsJsonObject().get("code").getAsString(),
                mine.get(2).getAsJsonObject().get("code").getAsString())));
        // Factions.row picks the row holding that code, so the copy button tapped belongs to that
        // code and not to another row.
        AppDriver.tap(Factions.row(list, first), "复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a friend opens factions with it: the code page then lists the friend as invited
        String token = AppDriver.serverResult("user/authorized?user_from=2&user_openid=wb-friend&nickname="
                + URLEncoder.encode("新朋友", "UTF-8")).get("token").getAsString();
        // Using the copied code moves that account to step 2.
        assertEquals(2, AppDriver.serverResult("user_faction/factionCode?code=" + first + "&token=" + token)
                .get("step").getAsInt());
        // A new code page is opened so that its list loads after the friend used the code.
        AppDriver.tap(hall, "派系码");
        CodeActivity later = AppDriver.waitForStart(hall, CodeActivity.class);
        shown = AppDriver.waitForText(later, "新朋友");
        // The friend's nickname must be the text right after the invited-people heading.
        assertEquals("新朋友", shown.get(shown.indexOf("我邀请的人") + 1));
        assertEquals(10, Factions.asViewer("user_faction/myFaction").get("total").getAsInt());
    }
}
