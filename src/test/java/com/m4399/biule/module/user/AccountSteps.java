package com.m4399.biule.module.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Steps of the account tests that AppDriver has no helper for. */
final class AccountSteps {

    private static long lastTap;

    private AccountSteps() {
    }

    /**
     * Taps like {@link AppDriver#tap(Activity, String)}, for a view tapped before: the app's click
     * listeners (ThrottledClickListener) drop a tap within a second of the last one on the wall
     * clock, so this waits until a second has passed since the last tap made here.
     */
    static void tapAgain(Activity activity, String text) {
        AppDriver.waitUntil("a second after the last tap", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() - lastTap > 1000;
            }
        });
        tap(activity, text);
    }

    /** {@link AppDriver#tap(Activity, String)}, noting the time for {@link #tapAgain}. */
    static void tap(Activity activity, String text) {
        AppDriver.tap(activity, text);
        lastTap = System.currentTimeMillis();
    }

    /**
     * Waits until {@code from} starts an activity of the given type, by class or by an implicit
     * intent (scheme links) that the system resolves to it, and builds it.
     */
    static <T extends Activity> T waitForStart(final Activity from, final Class<T> type) {
        AppDriver.waitUntil(type.getSimpleName() + " started", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && type.getName().equals(resolve(next));
            }
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        next.setComponent(new ComponentName(from.getPackageName(), type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        return infos.isEmpty() ? null : infos.get(0).activityInfo.name;
    }

    /** GETs a path of the API stand-in and returns the body as text (web pages). */
    static String serverPage(String path) throws IOException {
        URL url = new URL(StubServer.get().getBaseUrl() + "/" + path);
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The first web view on the activity's window, or null. */
    static WebView findWebView(Activity activity) {
        return findWebView(activity.getWindow().getDecorView());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
