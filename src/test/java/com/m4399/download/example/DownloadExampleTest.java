/*
 * Runs the download example against the test server, which publishes release 85 (3.8.0). First the
 * newest version is fetched and its size is compared with the package bytes fetched directly. One
 * download is cancelled midway, and the next is paused, resumed and finished, with its file
 * compared by MD5. Storage is given free space through ShadowStatFs before any download. Two
 * further tests check that ShellUtils returns a long command output in full, and that a package
 * downloads to the end on a connected 5G mobile network, with the earlier network restored
 * afterwards.
 */
package com.m4399.download.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.m4399.biule.AppDriver;
import com.m4399.biule.stubserver.SettingsRoutes;
import com.m4399.download.DownloadManager;
import com.m4399.download.DownloadTask;
import com.m4399.framework.helpers.ShellUtils;
import com.m4399.framework.manager.network.NetworkMonitor;
import com.m4399.upgrade.models.AppUpgradeModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The libraries' example: the newest version from the stand-in, its package downloaded with
 * progress; one download cancelled, the next paused and resumed to the end (the file in storage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class DownloadExampleTest {
    /**
     * Each test gets this rule's server, which serves the release info and the package bytes.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void newestPackageDownloadsWithPauseResumeAndCancel() throws Exception {
        // The shadowed root has 1<<20 blocks with 1<<19 free and available, so the download
        // library finds free space.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // The server now offers release 85, version 3.8.0, which the asserts below expect back.
        SettingsRoutes.release(85, "3.8.0", "新增：斗图大赛", "2");
        final AppUpgradeModel[] newest = new AppUpgradeModel[1];
        // The callback only stores the model; waitUntil polls until it has been called.
        DownloadExample.checkNewest((model, error) -> newest[0] = model);
        AppDriver.waitUntil("the newest version", () -> newest[0] != null);
        assertEquals("3.8.0", newest[0].getVersion());
        assertEquals(85, newest[0].getVersionCode());
        // The package is fetched directly so its length can be checked against the size the
        // release reports and its MD5 compared later.
        byte[] expected = get(newest[0].getDownloadUrl());
        assertEquals(expected.length, newest[0].getDownloadSize());

        // one download cancelled half way: no task, no file
        final DownloadTask cancelled = DownloadExample.download(newest[0], t -> { });
        // Waiting for the first bytes makes the cancel hit a running download; the task must then
        // be gone from DownloadManager and its file deleted.
        AppDriver.waitUntil("some bytes", () -> cancelled.getDownloadedBytes() > 0);
        assertTrue(DownloadExample.cancel(cancelled));
        assertNull(DownloadManager.getInstance().getTask(cancelled.getPackageName()));
        assertFalse(new File(cancelled.getFilePath()).exists());

        // the next one paused, then resumed to the end
        final List<Long> progress = new ArrayList<>();
        // The listener records the downloaded byte count at each callback; more than two entries
        // show that progress was reported repeatedly.
        final DownloadTask task = DownloadExample.download(newest[0], t -> progress.add(t.getDownloadedBytes()));
        AppDriver.waitUntil("some bytes", () -> task.getDownloadedBytes() > 0);
        assertTrue(DownloadExample.pause(task));
        // The test treats status 3 as paused, and the byte count must then still be below the
        // package length.
        AppDriver.waitUntil("paused", () -> task.getStatus() == 3);
        assertTrue(task.getDownloadedBytes() < expected.length);
        assertTrue(DownloadExample.resume(task));
        // The test treats status 4 as finished.
        AppDriver.waitUntil("downloaded", () -> task.getStatus() == 4);
        assertTrue(progress.toString(), progress.size() > 2);

        // the finished file is in storage
        File file = new File(task.getFilePath());
        assertEquals(md5(expected), md5(Files.readAllBytes(file.toPath())));
        // The finished task stays registered in DownloadManager under its package name.
        assertEquals(task, DownloadManager.getInstance().getTask(task.getPackageName()));
        // the update centre checks the maker's signature too: the stand-in's package has none
        assertFalse(DownloadExample.verify(RuntimeEnvironment.getApplication(), task));
    }

    @Test
    public void storageLookupReadsALongShellOutputWhole() throws Exception {
        // StorageDirs reads df through ShellUtils; an output larger than a pipe holds comes back whole
        final ShellUtils.CommandResult[] result = new ShellUtils.CommandResult[1];
        // The command runs on a daemon thread joined for at most 30 seconds, so a hang fails the
        // test instead of blocking it; seq 1 100000 writes more than a pipe holds.
        Thread command = new Thread(() -> result[0] = ShellUtils.runCommand(new String[]{"seq 1 100000"}, false, true));
        command.setDaemon(true);
        command.start();
        command.join(30000);
        assertFalse("the command never returned", command.isAlive());
        assertEquals(0, result[0].exitCode);
        // An output read in full ends with the last number and its line break.
        assertTrue(result[0].output.endsWith("\n100000\n"));
    }

    @Test
    public void packageDownloadsOnA5gNetwork() throws Exception {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        SettingsRoutes.release(85, "3.8.0", "新增：斗图大赛", "2");
        // the phone is on a connected 5G mobile network
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The previous network is saved so that the finally block can restore it for later tests.
        NetworkInfo before = manager.getActiveNetworkInfo();
        // The active network becomes a connected mobile network with the NR subtype.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        // NetworkMonitor is told of the change so that its state follows the shadow's new network.
        NetworkMonitor.notifyChanged();
        try {
            assertTrue(NetworkMonitor.hasNetworkConnection());
            final AppUpgradeModel[] newest = new AppUpgradeModel[1];
            DownloadExample.checkNewest((model, error) -> newest[0] = model);
            AppDriver.waitUntil("the newest version", () -> newest[0] != null);

            // the package may be downloaded on mobile data: it downloads to the end
            final DownloadTask task = DownloadExample.download(newest[0], t -> { });
            AppDriver.waitUntil("downloaded", () -> task.getStatus() == 4);
            assertTrue(new File(task.getFilePath()).exists());
        } finally {
            shadowOf(manager).setActiveNetworkInfo(before);
            NetworkMonitor.notifyChanged();
        }
    }

    /**
     * Reads the URL in 8192-byte chunks until read returns -1, collecting every byte in memory.
     */
    private static byte[] get(String url) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, giving a 32-character string for
        // comparison.
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
