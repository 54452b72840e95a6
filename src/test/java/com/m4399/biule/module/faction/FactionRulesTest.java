package com.m4399.biule.module.faction;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.faction.code.CodeActivity;
import com.m4399.biule.module.faction.code.verify.VerifyActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.hall.task.TaskActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.faction.selection.SelectionActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/** Rules the faction jobs rest on: where the faction entry leads by step, and the code page once every code is used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FactionRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void aCodeTakenReopensAtTheChoiceAndUsedUpCodesLeadToTheRewardedTasks() throws Exception {
        // a user who took a code but left before choosing: the faction entry goes back to the choice
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        VerifyActivity verify = Factions.openVerify(main);
        ((EditText) verify.findViewById(R.id.input)).setText(Factions.freeCodeOf(3));
        Factions.tapView(verify, R.id.go);
        SelectionActivity left = AppDriver.waitForStart(verify, SelectionActivity.class);
        left.finish();

        // the entry was tapped on the way to the code: the app drops a second tap within a second
        final long since = System.currentTimeMillis();
        AppDriver.waitUntil("the entry's tap throttle", () -> System.currentTimeMillis() - since >= 1000);
        Factions.tapView(main, R.id.faction_pair);
        IntroductionActivity intro = AppDriver.waitForStart(main, IntroductionActivity.class);
        SelectionActivity selection = AppDriver.waitForStart(intro, SelectionActivity.class);
        AppDriver.tap(Factions.dialog(selection, Factions.SELECTION_DIALOG), "好的");
        List<String> shown = AppDriver.visibleTexts(selection);
        assertEquals("推荐", shown.get(shown.indexOf("创造者") + 1));
        assertEquals(2, Factions.asViewer("user_faction/factionStep").get("step").getAsInt());

        // once every code of the member's own is used, the code page offers the tasks instead
        AppDriver.tap(selection, "探索者");
        AppDriver.tap(selection, "确定");
        AppDriver.tap(Factions.dialog(selection, Factions.SELECTION_DIALOG), "确定");
        HallActivity hall = AppDriver.waitForStart(selection, HallActivity.class);
        AppDriver.tap(Factions.dialog(hall, "fragment_faction_hall"), "确定");
        for (int friend = 1; friend <= 3; friend++) {
            String token = AppDriver.serverResult("user/authorized?user_from=3&user_openid=wx-" + friend
                    + "&nickname=" + URLEncoder.encode("好友" + friend, "UTF-8")).get("token").getAsString();
            AppDriver.serverResult("user_faction/factionCode?token=" + token + "&code="
                    + Factions.freeCode(UserManager.getInstance().getToken()));
        }

        // the page shows whom they brought in, and "升级" leads to the tasks
        AppDriver.tap(hall, "派系码");
        CodeActivity codes = AppDriver.waitForStart(hall, CodeActivity.class);
        shown = AppDriver.waitForText(codes, "好友3");
        assertEquals("升级", shown.get(shown.indexOf("分享派系码给好友，好友开通后你可获得奖励（战斗力+10）") + 1));
        assertEquals(Arrays.asList("我邀请的人", "好友3", "好友2", "好友1"), shown.subList(shown.indexOf("我邀请的人"), shown.indexOf("我邀请的人") + 4));
        AppDriver.tap(codes, "升级");
        TaskActivity tasks = AppDriver.waitForStart(codes, TaskActivity.class);
        RecyclerView list = AppDriver.waitForList(tasks);
        AppDriver.waitForText(tasks, "邀请一位好友");
        View row = Factions.row(list, "邀请一位好友");
        AppDriver.tap(row, "领取");
        final TextView total = (TextView) tasks.findViewById(R.id.total);
        AppDriver.waitUntil("the invitation's reward", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return "50".equals(total.getText().toString());
            }
        });
        assertEquals("已完成", ((TextView) row.findViewById(R.id.finish)).getText().toString());
        // the page adds the reward to the power it had (the hall's); the server also counts the 3 codes (10 each)
        assertEquals(80, Factions.asViewer("user_faction/myFaction").get("total").getAsInt());
    }
}
