/*
 * Shows the upgrade dialogs on the current activity and forwards button presses to the presenter.
 * onRemindUpgrade offers a download and onRemindInstallUpgrade offers to install a package already
 * on disk; both build on a message builder and do nothing if no live activity exists. Force
 * upgrades get dialogs that cannot be dismissed by touching outside and whose back key exits the
 * app, while normal upgrades get an ignore button that can open the promotional dialog.
 * setPresenter must be called before any button can be used.
 */
package com.m4399.biule.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.app.ActivityStack;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.app.activity.ActivityDialogHelper;
import com.m4399.framework.utils.AppUtils;

import java.io.File;

public class UpgradeView implements UpgradeContract.View {
    private UpgradeContract.Presenter presenter;

    public void setPresenter(UpgradeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * olderVersion true, or a force type, adds the red tip to the message; types other than force
     * and normal show nothing.
     */
    @Override
    public void onRemindUpgrade(final UpgradeInfo info, boolean olderVersion) {
        AlertDialog.Builder builder = createMessageBuilder(info, olderVersion);
        if (builder == null) {
            return;
        }

        if (UpgradeInfo.TYPE_FORCE.equals(info.getUpgradeType())) {
            showForceUpgradeDialog(builder, info).show();
        }

        if (UpgradeInfo.TYPE_NORMAL.equals(info.getUpgradeType())) {
            showOptionalUpgradeDialog(builder, info);
        }
    }

    @Override
    public void onRemindInstallUpgrade(final UpgradeInfo info, boolean olderVersion) {
        final String upgradeType = info.getUpgradeType();

        AlertDialog.Builder builder;
        // olderVersion true reuses the full upgrade message with its red tip; false uses the
        // shorter downloaded-package message.
        if (olderVersion) {
            builder = createMessageBuilder(info, olderVersion);
        } else {
            builder = createInstallDialogBuilder(info);
        }
        if (builder == null) {
            return;
        }

        if (UpgradeInfo.TYPE_NORMAL.equals(upgradeType)) {
            builder.setNeutralButton(R.string.ignore, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String pictureUrl = info.getPictureUrl();
                    // Ignoring a normal upgrade may lead to the promotional dialog, subject to the
                    // checks in openActivityIfAllowed.
                    if (info.hasPicture() && pictureUrl != null) {
                        openActivityIfAllowed(info);
                    }
                }
            });
        }

        // Install uses the path set when the package was found or finished downloading; with no
        // path the press only closes the dialog.
        builder.setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String apkPath = info.getApkPath();
                if (apkPath != null) {
                    presenter.installApk(new File(apkPath));
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Force upgrades additionally get the back-key exit; normal ones can still be dismissed
        // with back.
        if (UpgradeInfo.TYPE_FORCE.equals(upgradeType)) {
            blockExitOnBack(dialog);
        }
    }

    private AlertDialog.Builder createMessageBuilder(UpgradeInfo info, boolean oldVersion) {
        Activity activity = Biule.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        CharSequence content = Biule.getStringResource(R.string.upgrade_content_template,
                info.getVersionName(), info.getApkChecksum(), info.getUpdateDescription());

        AlertDialog.Builder builder = Biule
                .newAlertDialogBuilder(activity)
                .setTitle(R.string.has_new_version);

        // Example: a 40-character content gets the tip spanned from 40 to 40 plus the tip length,
        // so only the tip is coloured red.
        if (UpgradeInfo.TYPE_FORCE.equals(info.getUpgradeType()) || oldVersion) {
            String oldVersionTip = "\n\n旧版本已停止维护请安装新版本";
            SpannableString contentSpan = new SpannableString(content + oldVersionTip);
            int startIndex = content.length();
            int endIndex = startIndex + oldVersionTip.length();
            contentSpan.setSpan(new ForegroundColorSpan(Biule.getColorResource(R.color.red)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setMessage(contentSpan);
        } else {
            builder.setMessage(content);
        }

        return builder;
    }

    /**
     * 按返回键时提示并退出程序
     */
    private void blockExitOnBack(AlertDialog dialog) {
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // After a back press a toast explains the exit, and one second later every
                    // activity is finished and the app goes to the home screen.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Biule.showLongToast(R.string.exit_upgrade_tip);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityStack.getInstance().finishAll();
                                AppUtils.exitToHome();
                            }
                        }, 1000);
                    }
                    // Returning false leaves the key unconsumed, so the dialog's own back
                    // handling, such as cancelling, still runs.
                    return false;
                }
            });
        }
    }

    /**
     * 非强制升级，显示忽略、后台升级
     */
    private void showOptionalUpgradeDialog(AlertDialog.Builder builder, final UpgradeInfo info) {
        builder.setNeutralButton(R.string.ignore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openActivityIfAllowed(info);
            }
        });

        builder.setPositiveButton(R.string.background_upgrade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.downloadApk(info);
            }
        });

        final AlertDialog dialog = builder.create();
        // Button colours are changed once the dialog is shown, because its buttons are created
        // then.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                int color = Biule.getColorResource(R.color.font);
                Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                neutralButton.setTextColor(color);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(color);
            }
        });
        dialog.show();
    }

    /**
     * 强制升级，显示后台升级
     */
    private AlertDialog showForceUpgradeDialog(AlertDialog.Builder builder, final UpgradeInfo info) {
        // The only button starts the download and then may show the promotional dialog.
        builder.setPositiveButton(R.string.background_upgrade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.downloadApk(info);
                openActivityIfAllowed(info);
            }
        });

        AlertDialog dialog = builder.create();
        // Cancelling, for example with the back key, still tries to show the promotional dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                openActivityIfAllowed(info);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        blockExitOnBack(dialog);

        // Returned unshown; the caller shows it.
        return dialog;
    }

    /**
     * Returns null when there is no live activity, which makes the caller skip the dialog.
     */
    private AlertDialog.Builder createInstallDialogBuilder(UpgradeInfo info) {
        Activity activity = Biule.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        CharSequence content = Biule.getStringResource(R.string.install_content_template, info.getVersionName());

        AlertDialog.Builder builder = Biule
                .newAlertDialogBuilder(activity)
                .setTitle(R.string.new_version_downloaded);

        builder.setMessage(content);
        return builder;
    }

    private void openActivityIfAllowed(UpgradeInfo info) {
        // The promotional dialog needs the picture flag, a cached local picture path, and a check
        // that was not started by the user.
        if (info.hasPicture() && info.getPicturePath() != null && !info.isManualCheck()) {
            ActivityDialogHelper.showActivityDialog(info.getTitle(), info.getPicturePath(), info.getUpdateNote());
        }
    }
}
