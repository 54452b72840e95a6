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

    private AccountSteps() {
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
