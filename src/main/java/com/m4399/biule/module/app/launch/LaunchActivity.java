/*
 * First screen of the app. It shows the feature guide or the splash, asks for any launch
 * permissions still missing, and finishes straight away when it is not the task root. The
 * permissions-required dialog leads to the system request. The result then either starts the app's
 * init, shows that dialog again, or shows a settings dialog whose positive button opens the app's
 * settings page. onStart checks again, so coming back from settings with permissions granted
 * closes that dialog and starts the init.
 */
package com.m4399.biule.module.app.launch;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.launch.feature.FeatureFragment;
import com.m4399.biule.module.app.launch.splash.SplashFragment;
import com.m4399.biule.route.AppRouter;
import com.m4399.biule.route.Router;
import com.wujilin.doorbell.starter.Starters;

/**
 * 初始界面
 */
public class LaunchActivity extends SingleFragmentActivity implements DialogInterface.OnClickListener {
    public static final int REQUEST_CODE_RUNTIME_PERMISSIONS = 1;

    /**
     * Only the settings dialog is kept in a field, so onStart can tell that the user may be
     * returning from the settings page.
     */
    private AlertDialog mSettingsDialog;

    /**
     * Router built on a starter for this activity; it is used to open the app settings detail
     * page.
     */
    private Router mRouter = AppRouter.create(Starters.newStarter(this));

    public LaunchActivity() {
        initName("screen.launch");
        initHideStatusAndNavigationBar(true);
        initRequireSwipeBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is shown only for the task root. Any other instance finishes just below, so
        // it never asks for permissions.
        if (!Biule.isLaunchPermissionsGranted() && isTaskRoot()) {
            showPermissionsRequiredDialog();
        }

        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    public Fragment onCreateFragment() {
        // Until FeaturePresenter.enterMain stores 80 under this key, the feature guide is
        // shown; from then on, the splash.
        return PreferenceHelper.getInstance().getInt("feature.version_code") < 80
                ? new FeatureFragment()
                : new SplashFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the activity becomes visible again, including after the settings page. If
        // the settings dialog is still showing and the permissions now pass, the dialog is closed
        // and init runs.
        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
            if (Biule.checkLaunchPermissions()) {
                mSettingsDialog.dismiss();

                Biule.initWhenGranted();
            }
        }
    }

    private void requestRuntimePermissions() {
        // Asks only for the permissions Biule still lists as denied. The results come back to
        // onRequestPermissionsResult with REQUEST_CODE_RUNTIME_PERMISSIONS.
        ActivityCompat.requestPermissions(this,
                Biule.getInstance().getDeniedLaunchPermissions(),
                REQUEST_CODE_RUNTIME_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 有权限被禁止不再询问,则显示前往设置页的对话框.
        int refusedToAsk = 0;
        // 所有的权限都授予,则初始化,否则显示需要权限的对话框.
        boolean allGranted = true;

        // Each granted permission is removed from Biule's denied list, so the next request asks
        // only for what is still missing. A denial where shouldShowRequestPermissionRationale is
        // false means "don't ask again". It bumps refusedToAsk once, then stops, since only zero
        // versus non-zero matters.
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            String permission = permissions[i];

            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                Biule.getInstance().removeDeniedLaunchPermission(permission);
            } else {
                allGranted = false;

                if (refusedToAsk == 0
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    refusedToAsk++;
                }
            }
        }

        // "Don't ask again" beats a plain denial. Example: A is denied with rationale true and B
        // with rationale false, so refusedToAsk is 1 and the settings dialog opens. An empty
        // result array, as when the request is cancelled, leaves allGranted true and falls through
        // to the READ_PHONE_STATE check.
        if (refusedToAsk != 0) {
            showPermissionsSettingsDialog();
        } else if (!allGranted) {
            showPermissionsRequiredDialog();
        } else if (ContextCompat.checkSelfPermission(Biule.getInstance(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Check the phone state permission again with ContextCompat.checkSelfPermission.
            showPermissionsSettingsDialog();
        } else {
            Biule.initWhenGranted();
        }
    }

    /**
     * 显示需要权限对话框
     */
    private void showPermissionsRequiredDialog() {
        // The dialog can't be cancelled, so the user has to press next step. That reaches onClick
        // with BUTTON_POSITIVE and asks for the permissions again.
        Biule.newAlertDialogBuilder(this)
                .setCancelable(false)
                .setPositiveButton(R.string.next_step, this)
                .setView(R.layout.app_dialog_launch_grant)
                .show();
    }

    /**
     * 显示前往设置页对话框
     */
    private void showPermissionsSettingsDialog() {
        // The positive button gets a null listener here and its real listener in onShow. The
        // standard button path would close the dialog on click; this way it stays open while the
        // settings page is shown, and onStart closes it later. Quit goes to onClick and finishes
        // the activity.
        mSettingsDialog = Biule.newAlertDialogBuilder(this)
                .setCancelable(false)
                .setPositiveButton(R.string.goto_set, null)
                .setNegativeButton(R.string.quit, LaunchActivity.this)
                .setMessage(R.string.settings_runtime_permissions_message)
                .create();
        mSettingsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The button can only be fetched once the dialog is shown, which is why its click
                // listener is set inside onShow.
                Button positiveButton = mSettingsDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRouter.startAppSettingsDetail();
                    }
                });
            }
        });
        mSettingsDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialogs share this handler. Positive here comes only from the permissions-required
        // dialog, because the settings dialog's positive button is handled separately. Negative
        // comes only from the settings dialog's quit button.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                requestRuntimePermissions();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                finish();
                break;
        }
    }

    /**
     * Back is handed to the current fragment, which must implement LaunchViewInterface.
     * super.onBackPressed is never called, so the activity doesn't go back by itself.
     */
    @Override
    public void onBackPressed() {
        ((LaunchViewInterface) getFragment()).onBackPressed();
    }

    public static Intent getStartIntent(Intent targetIntent) {
        // Wraps the intended destination intent as the TARGET_SCREEN extra of an intent for this
        // activity, built on the application context.
        Intent intent = new Intent(Biule.getContext(), LaunchActivity.class);
        intent.putExtra("com.m4399.biule.extra.TARGET_SCREEN", targetIntent);
        return intent;
    }
}
