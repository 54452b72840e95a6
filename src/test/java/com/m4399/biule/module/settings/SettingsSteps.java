package com.m4399.biule.module.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Steps of the settings tests: the way to the settings screen, dialogs, the download service. */
public final class SettingsSteps {

    private SettingsSteps() {
    }

    /** From the main screen: the user centre tab, then its settings row. */
    public static SettingsActivity openSettings(MainActivity main) {
        AppDriver.tap(main, "我的");
        AppDriver.waitForText(main, "设置");
        AppDriver.tap(main, "设置");
        SettingsActivity settings = AppDriver.waitForStart(main, SettingsActivity.class);
        AppDriver.waitForText(settings, "MB");
        return settings;
    }

    private static long lastTap;

    /**
     * Taps a row a second time: the app's click listeners (ThrottledClickListener) ignore a tap
     * within a second of the last one by the wall clock, so this waits until that second passed.
     */
    public static void tapAgain(Activity activity, String text) {
        AppDriver.waitUntil("a second since the last tap", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() - lastTap > 1000;
            }
        });
        AppDriver.tap(activity, text);
        lastTap = System.currentTimeMillis();
    }

    /** Taps a row, noting the time for {@link #tapAgain}. */
    public static void tap(Activity activity, String text) {
        AppDriver.tap(activity, text);
        lastTap = System.currentTimeMillis();
    }

    /** The screen closed (back) and built anew from the intent that opened it, as after the app restarted. */
    public static <T extends Activity> T reopen(T screen) {
        screen.finish();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) screen.getClass();
        return Robolectric.buildActivity(type, screen.getIntent()).setup().get();
    }

    /** Waits for a dialog other than {@code before} to show, and returns it. */
    public static Dialog waitForDialog(final Dialog before) {
        AppDriver.waitUntil("a dialog", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest != before && latest.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Free storage, and lets the system bind FileDownloader's download service (declared in the manifest, in its
     * own process on a device) when the app asks for it.
     */
    public static void provideDownloadService() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // a device with free storage
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        Service service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                service.onBind(new Intent(app, type)));
    }
}
