/*
 * Sets the server to offer version 81 (3.7.0) before the app starts and checks that the first
 * login marks the settings screen's version row. It then taps the version check, reads the
 * reminder dialog against the server's package data and starts the background download. While the
 * download runs, progress is sampled through FileDownloader until the install prompt shows. The
 * downloaded file's MD5 must equal the server's checksum, and confirming the prompt must start an
 * ACTION_VIEW intent for the APK file.
 */
package com.m4399.biule.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.file.StorageUtils;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.stubserver.SettingsRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade job: a version newer than the app is told at the start, the check from settings
 * shows it, the package downloads from the stand-in and the app asks the system to install it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class UpgradeJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void newerVersionDownloadsFromTheServerAndIsInstalled() throws Exception {
        // This must run before the app starts, so the bind to the download service and the
        // free-storage check both succeed once the download begins.
        SettingsSteps.provideDownloadService();
        // The release is set before startup because the first login is where the app learns of it.
        SettingsRoutes.release(81, "3.7.0", "新增：表情搜索\n修复：若干问题", "2");
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // The flag is set once the login's answer is processed, and the settings screen reads it
        // to show the tip.
        AppDriver.waitUntil("the start's login", SettingsPresenter::isNewVersionAvailable);

        // the start's login told of version 81: the settings screen marks its version row
        SettingsActivity settings = SettingsSteps.openSettings(main);
        View tip = settings.findViewById(R.id.update_available_tip);
        assertTrue(tip.isShown());

        SettingsSteps.tap(settings, "检查新版本");
        // The tip is hidden as soon as the check is tapped, before any answer comes.
        assertFalse(tip.isShown());
        Dialog remind = SettingsSteps.waitForDialog(null);
        // The server's launch answer holds the package under a: s is the checksum, n the file name
        // and u the download URL.
        JsonObject pack = AppDriver.serverResult("others/getlaunch").getAsJsonObject("a");
        String checksum = pack.get("s").getAsString();
        List<String> shown = AppDriver.visibleTexts(remind.getWindow().getDecorView());
        assertEquals("发现新版本", shown.get(0));
        // The dialog body puts version and checksum first, then a blank line, then the changelog
        // as given to release.
        assertEquals("版本：3.7.0\n校验码：" + checksum + "\n\n更新内容：\n新增：表情搜索\n修复：若干问题", shown.get(1));

        // "后台升级": FileDownloader fetches the package from the stand-in, piece by piece
        ((AlertDialog) remind).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file name from the server is placed under the storage's /market directory, where the
        // download is expected to land.
        final File apk = new File(StorageUtils.getSubDirectory("/market"), pack.get("n").getAsString());
        // The id is built from the same URL and path the download uses, so progress can be queried
        // for that task.
        final int id = FileDownloadUtils.generateId(pack.get("u").getAsString(), apk.getAbsolutePath());
        final List<Long> partial = new ArrayList<>();
        final Dialog[] install = new Dialog[1];
        // Each poll records a partial byte count while 0 < soFar < total. The loop ends once a
        // showing dialog other than the reminder, the install prompt, appears.
        AppDriver.waitUntil("the package downloaded", () -> {
            long soFar = FileDownloader.getImpl().getSoFar(id);
            long total = FileDownloader.getImpl().getTotal(id);
            if (soFar > 0 && soFar < total) partial.add(soFar);
            Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            install[0] = latest;
            return latest != remind && latest.isShowing();
        });
        // At least one partial sample is required, so the file must have arrived in more than one
        // step.
        assertFalse("no progress seen", partial.isEmpty());
        assertEquals("[新版本已下载完成, 新版本 3.7.0 已下载完成，是否立即安装？, 忽略, 立即安装]",
                AppDriver.visibleTexts(install[0].getWindow().getDecorView()).toString());
        // The whole downloaded file is hashed, so a truncated or wrong file fails even if the
        // prompt appeared.
        assertEquals(checksum, md5(Files.readAllBytes(apk.toPath())));

        ((AlertDialog) install[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // The install prompt's positive button leads to an ACTION_VIEW intent for the APK's file
        // URI, with the package-archive MIME type.
        Intent installing = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installing.getAction());
        assertEquals("application/vnd.android.package-archive", installing.getType());
        assertEquals(Uri.fromFile(apk), installing.getData());
    }

    /**
     * Builds lowercase hex with two digits per digest byte, and a negative byte is formatted as
     * unsigned: byte -1 gives ff and byte 15 gives 0f, so an MD5 always comes out as 32
     * characters.
     */
    static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
