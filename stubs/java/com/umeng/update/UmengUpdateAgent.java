/*
 * Stand-in for the Umeng update SDK (com.umeng.update), written from the app's callers.
 * No update service is reachable here: every check ends as timed out (status 3).
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Checks for a new version of the app and shows the update dialog.
 */
public class UmengUpdateAgent {

    static final int STATUS_TIMEOUT = 3;

    private static boolean sAutoPopup = true;
    private static boolean sOnlyWifi = true;
    private static UmengUpdateListener sListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
        sAutoPopup = autoPopup;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        sOnlyWifi = onlyWifi;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    /**
     * A background check (honours the Wi-Fi-only setting).
     */
    public static void update(Context context) {
        check(context, false);
    }

    /**
     * A check the user asked for (ignores the Wi-Fi-only setting).
     */
    public static void forceUpdate(Context context) {
        check(context, true);
    }

    private static void check(final Context context, boolean force) {
        Log.d("UmengUpdateAgent", "update check (force " + force + ", wifi only " + sOnlyWifi
                + "): no update service reachable");
        final UmengUpdateListener listener = sListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The service can't be reached: the check ends as timed out.
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_TIMEOUT, null);
                }
            }
        });
    }

    /**
     * Shows the version and its notes; the positive button opens the download link.
     */
    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        if (response == null || !response.hasUpdate) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(response.version)
                .setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (response.path != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.path));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
