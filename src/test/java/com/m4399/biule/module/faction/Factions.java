package com.m4399.biule.module.faction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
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

    /** A stand-in answer for the logged-in user of the app. */
    static JsonObject asViewer(String path) throws IOException {
        return AppDriver.serverResult(path + (path.contains("?") ? "&" : "?") + "token="
                + UserManager.getInstance().getToken());
    }

    /** The first unused faction code of a seed user (token "seed-token-ID"). */
    static String freeCodeOf(int seedUser) throws IOException {
        JsonArray list = AppDriver.serverResult("user_faction/myCodes?token=seed-token-" + seedUser).getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            JsonObject code = list.get(i).getAsJsonObject();
            if (code.get("user_id").getAsInt() == 0) {
                return code.get("code").getAsString();
            }
        }
        throw new AssertionError("user " + seedUser + " has no free code");
    }
}
