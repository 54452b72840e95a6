package com.m4399.biule.module.emotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.fight.FightActivity;

import org.robolectric.Robolectric;

/** Steps of the emotion and fight jobs that AppDriver lacks: screens started by the app's scheme links. */
public final class EmotionSteps {

    private EmotionSteps() {
    }

    /** From the main screen: the emotion tab's 斗图 entry, the fight list. */
    public static FightActivity openFights(MainActivity main) {
        AppDriver.tap(main, "表情");
        AppDriver.waitForText(main, "斗图");
        AppDriver.tap(main, "斗图");
        return waitForScreen(main, FightActivity.class);
    }

    /**
     * Waits until {@code from} starts an activity, by class or by a scheme link (resolved through
     * the manifest's intent filters, as the system does), and builds it.
     */
    public static <T extends Activity> T waitForScreen(final Activity from, final Class<T> type) {
        AppDriver.waitUntil(type.getSimpleName() + " started", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && type.getName().equals(target(from, next));
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        intent.setComponent(new ComponentName(from, type));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String target(Activity from, Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /**
     * Taps {@code text} until the app takes the tap ({@code taken} holds), as a user taps again when
     * nothing happened: the app's buttons ignore a tap within a second of the last one, by the wall clock.
     */
    public static void tapUntil(final Activity activity, final String text, final AppDriver.Condition taken) {
        AppDriver.waitUntil("'" + text + "' taken", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                if (taken.holds()) {
                    return true;
                }
                // taps again only while the text still shows (a tap taken may still be on its way)
                if (AppDriver.visibleTexts(activity).contains(text)) {
                    AppDriver.tap(activity, text);
                }
                return taken.holds();
            }
        });
    }

    /** Taps {@code text} (again, as {@link #tapUntil}) until {@code expected} shows on the activity. */
    public static void tapUntilShown(final Activity activity, String text, final String expected) {
        tapUntil(activity, text, new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return shows(activity, expected);
            }
        });
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : AppDriver.visibleTexts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The names of the items of a list answer of the stand-in, in order. */
    public static java.util.List<String> names(com.google.gson.JsonObject result, String key) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : result.getAsJsonArray(key)) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The texts of the latest dialog's window (a login door, an action sheet, a picker). */
    public static java.util.List<String> dialogTexts() {
        return AppDriver.visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The stand-in's answer as the logged-in user of the app sees it. */
    public static com.google.gson.JsonObject asViewer(String path) throws java.io.IOException {
        return AppDriver.serverResult(path + (path.contains("?") ? "&" : "?") + "token="
                + com.m4399.biule.module.user.UserManager.getInstance().getToken());
    }

    /** Waits until the stand-in's list answer (as the viewer) holds {@code count} items, and returns their names. */
    public static java.util.List<String> waitForServerList(final String path, final int count) {
        final java.util.List<String> names = new java.util.ArrayList<>();
        AppDriver.waitUntil(path + " with " + count + " items", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                try {
                    names.clear();
                    names.addAll(names(asViewer(path), "list"));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                return names.size() == count;
            }
        });
        return names;
    }

    /** Taps the first shown {@code text} that comes after {@code anchor} on the screen (a section's own link). */
    public static void tapAfter(Activity activity, String anchor, String text) {
        java.util.List<android.widget.TextView> views = new java.util.ArrayList<>();
        textViews(activity.getWindow().getDecorView(), views);
        boolean seen = false;
        for (android.widget.TextView view : views) {
            String shown = view.getText().toString().trim();
            if (seen && shown.equals(text)) {
                android.view.View target = view;
                while (!target.isClickable() && target.getParent() instanceof android.view.View) {
                    target = (android.view.View) target.getParent();
                }
                target.performClick();
                AppDriver.idle();
                return;
            }
            seen |= shown.equals(anchor);
        }
        throw new AssertionError("no '" + text + "' after '" + anchor + "'");
    }

    private static void textViews(android.view.View view, java.util.List<android.widget.TextView> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            into.add((android.widget.TextView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                textViews(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
