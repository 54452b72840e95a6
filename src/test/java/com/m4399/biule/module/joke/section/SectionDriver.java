package com.m4399.biule.module.joke.section;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.AppDriver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Follows what the app starts, scheme links included, for the joke section tests. */
final class SectionDriver {

    private SectionDriver() {
    }

    /**
     * Waits until {@code from} (or the application) starts an activity, resolves a scheme link to
     * the screen the manifest names for it, checks it is {@code type}, and builds it.
     */
    static <T extends Activity> T waitForScreen(final Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        AppDriver.waitUntil(type.getSimpleName() + " started", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                started[0] = shadowOf(from).getNextStartedActivity();
                if (started[0] == null) {
                    started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                return started[0] != null;
            }
        });
        Intent intent = started[0];
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no screen for " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** Waits for a list with items on the activity and returns how many rows it holds. */
    static int rows(Activity activity) {
        RecyclerView list = AppDriver.waitForList(activity);
        return list.getAdapter().getItemCount();
    }
}
