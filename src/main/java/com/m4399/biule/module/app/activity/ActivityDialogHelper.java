/*
 * Shows a promotion dialog over the current activity, with a banner image, an optional caption and
 * a close button. Tapping the banner opens ActivityActivity with the given index as its URL extra.
 */
package com.m4399.biule.module.app.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.ImageLoader;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

public class ActivityDialogHelper {
    public static void showActivityDialog(final String activityIndex, String bannerUrl, String bannerName) {
        final Activity activity = Biule.getInstance().getCurrentActivity();
        // Nothing is shown when there is no live activity to attach to, or when the banner image
        // or the target index is missing.
        if (activity == null || activity.isFinishing() || bannerUrl == null || activityIndex == null) {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the AlertDialog's own views.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.app_dialog_activity);
        // A transparent window background lets the layout's own shapes show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ImageView close = (ImageView) window.findViewById(R.id.activity_close);
        ImageView image = (ImageView) window.findViewById(R.id.activity_img);
        TextView info = (TextView) window.findViewById(R.id.activity_info);
        LinearLayout content = (LinearLayout) window.findViewById(R.id.activity_content_container);

        ImageLoader.display(activity, image, bannerUrl);
        if (bannerName != null) {
            content.setVisibility(View.VISIBLE);
            info.setText(bannerName);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starter starter = Starters.newStarter(activity);
                ActivityActivity.start(activityIndex, starter);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
