/*
 * A confirm dialog that appears when the app needed for coin redemption is not installed. It
 * supplies its page name, layout, button text and button background through overrides. On confirm
 * it opens a fixed download web page in whatever app handles ACTION_VIEW.
 */
package com.m4399.biule.module.app.activity.zcoin;

import android.content.Intent;
import android.net.Uri;

import com.m4399.biule.R;
import com.m4399.biule.module.base.confirm.ConfirmFragment;

public class AlertInstallFragment extends ConfirmFragment {

    @Override
    public String getName() {
        return "page.activity.zcoin.install.alert";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_activity_zcoin_alert_install;
    }

    @Override
    protected int getConfirmText() {
        return R.string.go_ahead_install;
    }

    @Override
    protected int getConfirmBackground() {
        return R.drawable.app_selector_rect_round_primary;
    }

    @Override
    protected void onConfirm() {
        Uri uri = Uri.parse("http://www.store.example/r/app");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the viewer in a new task, so the web page opens as its own task instead of being
        // stacked inside this one.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(webIntent);
    }
}
