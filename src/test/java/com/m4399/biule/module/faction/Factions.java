package com.m4399.biule.module.faction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.faction.code.verify.VerifyActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.faction.selection.SelectionActivity;
import com.m4399.biule.module.user.UserManager;

import java.io.IOException;
import java.time.Duration;

/** Steps of the faction tests: taps on views without text, the faction dialogs, the stand-in's faction state. */
final class Factions {

    private Factions() {
    }

    private static View lastTapped;
    private static long lastTapTime;

    /**
     * Taps a view by id (an icon, or a button whose text the title repeats), at a user's pace: the
     * app's click listeners drop a second tap on a view within a second of the wall clock.
     */
    static void tapView(Activity activity, int id) {
        final View view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new AssertionError("view " + id + " not shown; shown: " + AppDriver.visibleTexts(activity));
        }
        if (view == lastTapped) {
            AppDriver.waitUntil("a second after the last tap", new AppDriver.Condition() {
                @Override
                public boolean holds() {
                    return System.currentTimeMillis() - lastTapTime > 1000;
                }
            });
        }
        view.performClick();
        lastTapped = view;
        lastTapTime = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * From the main screen: logs in (QQ) on the user centre, opens its faction entry, the last
     * introduction page, enters a free code of the seed user and joins the faction of that card
     * ("创造者", "探索者", "审判者"); gives the hall that opens.
     */
    static HallActivity join(MainActivity main, int codeOwner, String faction) throws IOException {
        return choose(openVerify(main), freeCodeOf(codeOwner), faction);
    }

    /** From the main screen: logs in (QQ), the user centre's faction entry, the introduction's last page and its button. */
    static VerifyActivity openVerify(MainActivity main) {
        AppDriver.loginFromUserCentre(main, "QQ登录");
        tapView(main, R.id.faction_pair);
        IntroductionActivity intro = AppDriver.waitForStart(main, IntroductionActivity.class);
        final ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        AppDriver.waitUntil("introduction pages", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return pager.getAdapter() != null;
            }
        });
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppDriver.tap(intro, "选择派系");
        return AppDriver.waitForStart(intro, VerifyActivity.class);
    }

    /** On the code page: enters the code, then chooses the faction of that card; gives the hall that opens. */
    static HallActivity choose(VerifyActivity verify, String code, String faction) {
        ((EditText) verify.findViewById(R.id.input)).setText(code);
        tapView(verify, R.id.go);
        SelectionActivity selection = AppDriver.waitForStart(verify, SelectionActivity.class);
        AppDriver.tap(dialog(selection, SELECTION_DIALOG), "好的");
        AppDriver.tap(selection, faction);
        AppDriver.tap(selection, "确定");
        AppDriver.tap(dialog(selection, SELECTION_DIALOG), "确定");
        return AppDriver.waitForStart(selection, HallActivity.class);
    }

    static final String SELECTION_DIALOG = "fragment_faction_selection";

    /** Waits until the activity shows the dialog fragment of that tag, and gives its window. */
    static View dialog(final FragmentActivity activity, final String tag) {
        AppDriver.waitUntil("dialog " + tag, new AppDriver.Condition() {
            @Override
            public boolean holds() {
                DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
                return f != null && f.getDialog() != null && f.getDialog().isShowing();
            }
        });
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    /** Waits until a text within {@code root} (a dialog's window) contains {@code text}. */
    static void waitForText(final View root, final String text) {
        AppDriver.waitUntil("'" + text + "' in " + AppDriver.visibleTexts(root), new AppDriver.Condition() {
            @Override
            public boolean holds() {
                for (String shown : AppDriver.visibleTexts(root)) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** The shown item of the list that carries a text containing {@code text}. */
    static View row(final android.support.v7.widget.RecyclerView list, final String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : AppDriver.visibleTexts(list.getChildAt(i))) {
                if (shown.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no item with '" + text + "' in " + AppDriver.visibleTexts(list));
    }

    /** A stand-in answer for the logged-in user of the app. */
    static JsonObject asViewer(String path) throws IOException {
        return AppDriver.serverResult(path + (path.contains("?") ? "&" : "?") + "token="
                + UserManager.getInstance().getToken());
    }

    /** The first unused faction code of a seed user (token "seed-token-ID"). */
    static String freeCodeOf(int seedUser) throws IOException {
        return freeCode("seed-token-" + seedUser);
    }

    /** The first unused faction code of the user of that session token. */
    static String freeCode(String token) throws IOException {
        JsonArray list = AppDriver.serverResult("user_faction/myCodes?token=" + token).getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            JsonObject code = list.get(i).getAsJsonObject();
            if (code.get("user_id").getAsInt() == 0) {
                return code.get("code").getAsString();
            }
        }
        throw new AssertionError("no free code");
    }
}
