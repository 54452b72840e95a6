package com.m4399.biule.module.joke.section;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Follows what the app starts, scheme links included, for the joke section tests. */
final class SectionDriver {

    private SectionDriver() {
    }

    /** From the main screen: 发现 → the tag 冷笑话, its page once it shows the tag's intro. */
    static DetailActivity openTag(MainActivity main) {
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "冷笑话");
        AppDriver.tap(main, "冷笑话");
        DetailActivity detail = waitForScreen(main, DetailActivity.class);
        AppDriver.waitForText(detail, "冷到发抖的笑话");
        return detail;
    }

    /** From a tag's page: its post button, the login door (QQ), the button again, the post screen. */
    static JokePostActivity openPost(DetailActivity detail) {
        tap(detail, R.id.post);
        AppDriver.loginWith("QQ登录");
        tap(detail, R.id.post);
        return waitForScreen(detail, JokePostActivity.class);
    }

    /**
     * Waits until {@code from} (or the application) starts an activity of {@code type}, a scheme
     * link resolved to the screen the manifest names for it, and builds it. Screens started before
     * it are passed over.
     */
    static <T extends Activity> T waitForScreen(final Activity from, final Class<T> type) {
        final Intent[] started = new Intent[1];
        final List<Intent> others = new ArrayList<>();
        AppDriver.waitUntil(type.getSimpleName() + " started (others started: " + others + ")", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                Intent next;
                while ((next = next(from)) != null) {
                    resolve(next);
                    if (type.getName().equals(next.getComponent().getClassName())) {
                        started[0] = next;
                        return true;
                    }
                    others.add(next);
                }
                return false;
            }
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A scheme link gets the screen the manifest names for it. */
    private static void resolve(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no screen for " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
    }

    /** Scrolls the shown list to its end and lets it come to rest there, as a user's swipe does. */
    static void scrollToEnd(Activity activity) throws Exception {
        RecyclerView list = AppDriver.waitForList(activity);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_SETTLING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        AppDriver.idle();
    }

    /** Picks the item titled {@code title} of the activity's toolbar menu, as a user does. */
    static void menu(Activity activity, String title) {
        android.support.v7.widget.Toolbar toolbar = find(activity.getWindow().getDecorView(), android.support.v7.widget.Toolbar.class);
        android.view.Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the shown view with the id, as a user does. */
    static void tap(Activity activity, int id) {
        android.view.View view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new AssertionError("view " + activity.getResources().getResourceEntryName(id) + " not shown");
        }
        // a user's pace: the app's click listeners ignore a second tap within a second of real time
        final Long last = LAST_TAPS.get(view);
        if (last != null) {
            AppDriver.waitUntil("a user's pace", new AppDriver.Condition() {
                @Override
                public boolean holds() {
                    return System.currentTimeMillis() - last > 1000;
                }
            });
        }
        view.performClick();
        LAST_TAPS.put(view, System.currentTimeMillis());
        AppDriver.idle();
    }

    private static final java.util.Map<android.view.View, Long> LAST_TAPS = new java.util.WeakHashMap<>();

    /** Types into the shown text field with the id. */
    static void type(Activity activity, int id, String text) {
        android.widget.EditText field = (android.widget.EditText) activity.findViewById(id);
        field.setText(text);
        AppDriver.idle();
    }

    /** Answers the latest dialog with its positive button. */
    static void confirm() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** Waits, the clock running on, until a shown text contains {@code text}. */
    static void waitForTextInTime(final Activity activity, final String text) {
        AppDriver.waitUntil("'" + text + "' shown", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                for (String shown : AppDriver.visibleTexts(activity)) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Waits until a shown text is exactly {@code text}. */
    static void waitForExactText(final Activity activity, final String text) {
        AppDriver.waitUntil("'" + text + "' shown", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return AppDriver.visibleTexts(activity).contains(text);
            }
        });
    }

    /** Waits until a toast has shown the text (a later one may cover it). */
    static void waitForToast(final String text) {
        AppDriver.waitUntil("toast " + text, new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return org.robolectric.shadows.ShadowToast.showedToast(text);
            }
        });
    }

    private static <V> V find(android.view.View view, Class<V> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The "tag_name" of each tag in a list the stand-in answered. */
    static List<String> names(com.google.gson.JsonArray tags) {
        List<String> names = new ArrayList<>();
        for (com.google.gson.JsonElement tag : tags) {
            names.add(tag.getAsJsonObject().get("tag_name").getAsString());
        }
        return names;
    }

    /** The names of the tags the user subscribes, as the stand-in has them. */
    static java.util.List<String> subscribedTags(int userId) throws java.io.IOException {
        java.util.List<String> names = new java.util.ArrayList<>();
        com.google.gson.JsonObject result = AppDriver.serverResult("joke_tag/mySubscribe?num=100&user_id=" + userId);
        for (String key : new String[]{"manage", "list"}) {
            for (com.google.gson.JsonElement tag : result.getAsJsonArray(key)) {
                names.add(tag.getAsJsonObject().get("tag_name").getAsString());
            }
        }
        return names;
    }

    /** Waits for a list with items on the activity and returns how many rows it holds. */
    static int rows(Activity activity) {
        RecyclerView list = AppDriver.waitForList(activity);
        return list.getAdapter().getItemCount();
    }
}
