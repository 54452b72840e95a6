package com.m4399.biule.module.app.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

/** What the discover tests do besides AppDriver: lists among pager pages, started screens, the viewer's server state. */
final class DiscoverDriver {

    private DiscoverDriver() {
    }

    /** Waits until {@code from} starts a screen of the type, and takes its intent (the screen is not built). */
    static Intent waitForIntent(final Activity from, final Class<? extends Activity> type) {
        AppDriver.waitUntil(type.getSimpleName() + " started", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return type.getName().equals(screenOf(shadowOf(from).peekNextStartedActivity()));
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen an intent starts: its component, or the activity whose filter takes a scheme link. */
    static String screenOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /** Waits until {@code from} starts a screen of the type, and builds it, keeping its lifecycle at hand. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = waitForIntent(from, type);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The shown list that holds {@code text}, waiting for it. */
    static RecyclerView listWith(final Activity activity, final String text) {
        final RecyclerView[] found = new RecyclerView[1];
        AppDriver.waitUntil("a list showing '" + text + "'", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                found[0] = findList(activity.getWindow().getDecorView(), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static RecyclerView findList(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView && AppDriver.findText(view, text) != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Waits until {@code text} shows under {@code root}. */
    static void waitForText(final View root, final String text) {
        AppDriver.waitUntil("'" + text + "' shown", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return AppDriver.findText(root, text) != null;
            }
        });
    }

    /**
     * Taps {@code text} again after the app's throttled click listeners let a second tap through
     * (they measure a second of wall-clock time since the last handled tap).
     */
    static void tapAgain(View root, String text) {
        final long since = System.currentTimeMillis();
        AppDriver.waitUntil("the click throttle to pass", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() - since >= 1000;
            }
        });
        AppDriver.tap(root, text);
    }

    /** Taps the view of the given id in the list row that shows {@code rowText}. */
    static void tapInRow(RecyclerView list, String rowText, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.findText(row, rowText) != null) {
                AppDriver.tapView(row.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no row with '" + rowText + "'; shown: " + AppDriver.visibleTexts(list));
    }

    /** Taps the navigation (back) button of the first toolbar under {@code root}. */
    static void tapNavigation(View root) {
        Toolbar toolbar = findToolbar(root);
        if (toolbar == null) {
            throw new AssertionError("no toolbar shown");
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar && view.isShown()) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list down as a user would: the refresh layout around it tells its listener. */
    static void pullToRefresh(View list) throws Exception {
        View view = list;
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) view).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        AppDriver.idle();
    }

    /** GETs a path of the stand-in as the app's current user (its session token). */
    static JsonObject viewerResult(String path) {
        String token = UserManager.getInstance().getToken();
        try {
            return AppDriver.serverResult(path + (path.contains("?") ? "&" : "?") + "token=" + token);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
