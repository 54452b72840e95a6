/*
 * Walks the launcher through two denials of the runtime permissions it asks for. The first
 * dialog's positive button triggers the request. The test then reads the requested permissions
 * from the activity's shadow, sets whether a rationale should be shown, and feeds a denial
 * straight into onRequestPermissionsResult. With a rationale the permissions dialog returns with
 * its next-step button. Without one, a dialog pointing to the settings page appears, and its
 * negative button finishes the activity.
 */
package com.m4399.biule.module.app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The launcher when a launch permission is denied. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LaunchPermissionTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void deniedLaunchPermissionsKeepAskingOrSendToSettings() {
        LaunchActivity launch = AppDriver.launch();
        // The launch opens a dialog first, and its positive button makes the activity request
        // permissions, so getLastRequestedPermission below has a request to read.
        clickPositive(ShadowDialog.getLatestDialog());
        AppDriver.idle();

        // denied with a rationale to show: the permissions dialog again
        String[] asked = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
        // The rationale flag is set for each permission asked, so every permission in the denial
        // takes the same branch.
        for (String permission : asked) {
            shadowOf(launch.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // The answer is delivered directly instead of through a system dialog, with the activity's
        // own request code and every entry denied.
        launch.onRequestPermissionsResult(LaunchActivity.REQUEST_CODE_RUNTIME_PERMISSIONS, asked, denied(asked));
        AppDriver.idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertTrue(AppDriver.visibleTexts(again.getWindow().getDecorView()).contains(launch.getString(R.string.next_step)));

        // denied for good: the dialog that leads to the settings page; quitting closes the app
        clickPositive(again);
        AppDriver.idle();
        for (String permission : asked) {
            shadowOf(launch.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        launch.onRequestPermissionsResult(LaunchActivity.REQUEST_CODE_RUNTIME_PERMISSIONS, asked, denied(asked));
        AppDriver.idle();
        // Cast to AlertDialog to reach its message view and its negative button.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launch.getString(R.string.settings_runtime_permissions_message),
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(launch.isFinishing());
    }

    private static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Builds one result per permission, each PERMISSION_DENIED; two permissions give two denied
     * entries, and an empty array gives an empty result.
     */
    private static int[] denied(String[] permissions) {
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        return results;
    }
}
