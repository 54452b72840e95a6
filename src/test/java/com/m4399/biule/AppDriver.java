package com.m4399.biule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.m4399.biule.module.app.launch.LaunchActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.welcome.WelcomeActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drives the app as a user would under Robolectric: the API stand-in, the launcher, the main looper
 * while answers come back from the stand-in's thread, and what the screen shows.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the API stand-in around each test. */
    public static class ServerRule extends ExternalResource {
        @Override
        protected void before() throws IOException {
            startServer();
        }

        @Override
        protected void after() {
            StubServer.stop();
        }
    }

    /** Starts the API stand-in on a free port and points the app's host setting at it. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty(ApiEnvironment.PROPERTY_HOST, server.getBaseUrl());
        return server;
    }

    /** Starts the launcher activity from the manifest, as the system does. */
    public static LaunchActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, intent);
        return controller.setup().get();
    }

    /** Receives what each screen shows, by screen name. */
    public interface Screens {
        void shown(String screen, List<String> texts);
    }

    /** Looks at no screen. */
    public static final Screens QUIET = new Screens() {
        @Override
        public void shown(String screen, List<String> texts) {
        }
    };

    /**
     * The start as a new user meets it: the launcher's permission dialog (granted), the feature
     * guide (skipped), the welcome page (closed), then the main screen with its list loaded.
     */
    public static MainActivity startAsNewUser(Screens screens) {
        LaunchActivity launch = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no permission dialog on a first start");
        }
        screens.shown("permission dialog", visibleTexts(dialog.getWindow().getDecorView()));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        grantRequestedPermissions(launch);
        screens.shown("LaunchActivity", visibleTexts(launch));
        launch.findViewById(R.id.go).performClick();
        idle();
        WelcomeActivity welcome = follow(launch, WelcomeActivity.class);
        waitForList(welcome);
        screens.shown("WelcomeActivity", visibleTexts(welcome));
        welcome.findViewById(R.id.close).performClick();
        idle();
        MainActivity main = follow(welcome, MainActivity.class);
        waitForList(main);
        screens.shown("MainActivity", visibleTexts(main));
        return main;
    }

    /** Taps each tab of the main screen's bottom menu, then back to the jokes, and waits for its content. */
    public static void openEachTab(MainActivity main, Screens screens) {
        for (String tab : new String[]{"表情", "发现", "我的", "笑话"}) {
            tap(main, tab);
            if ("我的".equals(tab)) {
                waitForText(main, "粉丝");
            } else {
                waitForList(main);
            }
            screens.shown("MainActivity / " + tab, visibleTexts(main));
        }
    }

    /** The platforms' apps that the app's login and share doors look for, installed on this device. */
    public static void installPlatformApps() {
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * On the app's login door (its dialog, shown): picks a way ("QQ登录", "微信登录", "微博登录")
     * and allows it on the sign-in stand-in's prompt, then waits until the app is logged in.
     */
    public static void loginWith(String way) {
        installPlatformApps();
        tap(dialogWith(way), way);
        tap(dialogWith("授权登录"), "授权");
        waitUntil("login with " + way, new Condition() {
            @Override
            public boolean holds() {
                return UserManager.getInstance().isLogined();
            }
        });
    }

    /** The window of the newest shown dialog with a text that contains {@code text}. */
    public static View dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing()) {
                for (String shown : visibleTexts(dialog.getWindow().getDecorView())) {
                    if (shown.contains(text)) {
                        return dialog.getWindow().getDecorView();
                    }
                }
            }
        }
        throw new AssertionError("no dialog shows '" + text + "'");
    }

    /** From the main screen: the user centre tab, its "点我登录" door, then {@link #loginWith}; back on the user centre. */
    public static void loginFromUserCentre(MainActivity main, String way) {
        tap(main, "我的");
        waitForText(main, "点我登录");
        tap(main, "点我登录");
        loginWith(way);
        waitForText(main, UserManager.getInstance().getUsername());
    }

    /** GETs a path of the API stand-in as the app would, and returns its "result". */
    public static JsonObject serverResult(String path) throws IOException {
        URL url = new URL(StubServer.get().getBaseUrl() + "/" + path);
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("result");
        }
    }

    /** Grants what the activity asked for last and answers its request as the system would. */
    public static void grantRequestedPermissions(Activity activity) {
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission was requested");
        }
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen takes the request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, was " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the shown view that carries {@code text} (or its nearest clickable parent), as a user would. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps, within {@code root} (a dialog's window, a list item), the view that carries {@code text}. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("'" + text + "' not shown; shown: " + visibleTexts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tapView(view);
    }

    /** Taps the view, at a user's pace. */
    public static void tapView(View view) {
        // a user's pace: the app's click listeners ignore a second tap within a second of real time
        Long last = LAST_TAPS.get(view);
        long wait = last == null ? 0 : last + 1000 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        view.performClick();
        LAST_TAPS.put(view, System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static final Map<View, Long> LAST_TAPS = new WeakHashMap<>();

    /** The shown text view within {@code view} whose whole text is {@code text}, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A state the test waits for. */
    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper, and its clock on by 100 ms a turn, until the condition holds. */
    public static void waitUntil(String what, Condition condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until {@code from} starts an activity of the given type, and builds it. */
    public static <T extends Activity> T waitForStart(final Activity from, final Class<T> type) {
        waitUntil(type.getSimpleName() + " started", new Condition() {
            @Override
            public boolean holds() {
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && type.getName().equals(next.getComponent().getClassName());
            }
        });
        return follow(from, type);
    }

    /** Runs the main looper once. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code text} shows on the activity, or fails after a while. */
    public static List<String> waitForText(Activity activity, String text) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            idle();
            texts = visibleTexts(activity);
            for (String shown : texts) {
                if (shown.contains(text)) {
                    return texts;
                }
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("'" + text + "' not shown; shown: " + texts);
    }

    /** The texts of the activity's visible text views, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Runs the main looper until a list on the activity shows items, or fails after a while. */
    public static RecyclerView waitForList(Activity activity) {
        for (int i = 0; i < 600; i++) {
            idle();
            RecyclerView list = findShownList(activity.getWindow().getDecorView());
            if (list != null) {
                return list;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no list with items shown; shown: " + visibleTexts(activity));
    }

    private static RecyclerView findShownList(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findShownList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
