/*
 * Drives the app under Robolectric against the test server. A new user joins faction 2 and opens
 * the hall's task list, then shares two jokes to WeChat from the jokes tab. The test returns to
 * the hall, receives the reward of the share row, and checks the screen, the reward toast and the
 * server's daily task record. The steps depend on order: the join comes first, and the reward is
 * received only after the server has counted both shares. The private helpers read the server's
 * JSON, the shown toasts and view text.
 */
package com.m4399.biule.module.faction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.hall.task.TaskActivity;
import com.m4399.biule.module.joke.JokeUi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The tasks of the hall; sharing jokes does the daily share task, whose reward is received once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FactionTaskJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void sharingTwoJokesLetsTheShareTasksContributionBeReceivedOnce() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        HallActivity hall = Factions.join(main, 2, "探索者");
        // The hall's first-entry dialog must be dismissed before the task button can be tapped.
        AppDriver.tap(Factions.dialog(hall, "fragment_faction_hall"), "确定");

        Factions.tapView(hall, R.id.task);
        TaskActivity tasks = AppDriver.waitForStart(hall, TaskActivity.class);
        RecyclerView list = AppDriver.waitForList(tasks);
        AppDriver.waitForText(tasks, "分享笑话");
        // A new member's share row shows "0/2", while a task without a count shows "未完成".
        assertEquals("0/2", textOf(Factions.row(list, "分享笑话"), R.id.finish));
        assertEquals("未完成", textOf(Factions.row(list, "关注一位用户"), R.id.finish));

        // two jokes shared to WeChat from the jokes tab
        AppDriver.tap(main, "笑话");
        AppDriver.waitForList(main);
        JokeUi.shareToWechat(main, 0);
        JokeUi.shareToWechat(main, 1);
        // Waits until the server's task_done reaches 2, so the task page that is opened next loads
        // both shares.
        AppDriver.waitUntil("two shares counted", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return shareTask().get("task_done").getAsInt() == 2;
            }
        });

        // The task page is opened anew from the hall rather than reused, so its list is loaded
        // after the shares.
        Factions.tapView(hall, R.id.task);
        tasks = AppDriver.waitForStart(hall, TaskActivity.class);
        list = AppDriver.waitForList(tasks);
        AppDriver.waitForText(tasks, "分享笑话");
        View row = Factions.row(list, "分享笑话");
        AppDriver.tap(row, "领取");
        // The toast comes after the tap; rewardToast gives null until the app's reward toast has
        // shown.
        AppDriver.waitUntil("the reward's toast", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return rewardToast() != null;
            }
        });
        assertEquals("+10", rewardToast());
        assertEquals("已完成", textOf(row, R.id.finish));
        assertFalse(row.findViewById(R.id.finish).isEnabled());
        // The new member started with 0, so this one reward of 10 shows as "10".
        final TextView total = (TextView) tasks.findViewById(R.id.total);
        AppDriver.waitUntil("the power shown", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return "10".equals(total.getText().toString());
            }
        });

        // On the server the reward is recorded as taken, with task_is_get 1 and task_accept_get 0,
        // and myFaction's total matches the 10 on screen.
        JsonObject task = shareTask();
        assertEquals(1, task.get("task_is_get").getAsInt());
        assertEquals(0, task.get("task_accept_get").getAsInt());
        assertEquals(10, Factions.asViewer("user_faction/myFaction").get("total").getAsInt());
    }

    /**
     * Returns the first daily entry with task_id 11 from the user's myTasks answer; an IOException
     * is rethrown as AssertionError so that callers need not handle it.
     */
    private static JsonObject shareTask() {
        try {
            JsonArray daily = Factions.asViewer("user_faction/myTasks").getAsJsonArray("daily");
            for (int i = 0; i < daily.size(); i++) {
                if (daily.get(i).getAsJsonObject().get("task_id").getAsInt() == 11) {
                    return daily.get(i).getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Reached when no daily entry has that id, failing the test instead of returning null.
        throw new AssertionError("no share task");
    }

    /** The number of the app's "任务完成" toast, or null before one shows. */
    private static String rewardToast() {
        // Scans every toast shown in the application and takes the first whose view holds an
        // R.id.number child; toasts without a view or without that child are skipped.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && toast.getView().findViewById(R.id.number) != null) {
                return textOf(toast.getView(), R.id.number);
            }
        }
        return null;
    }

    /**
     * Casts the view of that id to TextView; if the id is missing under root, findViewById gives
     * null and the call throws.
     */
    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
