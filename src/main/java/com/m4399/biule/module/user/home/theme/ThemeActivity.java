/*
 * Hosts the cover list as a single ThemeFragment. It puts the current cover id and URL into the
 * intent under two extras. start does this for in-app launches, and onSchemeIntent does it from
 * the id and url query parameters of a scheme link.
 */
package com.m4399.biule.module.user.home.theme;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 个性封面列表
 */
public class ThemeActivity extends SingleFragmentActivity {

    @Override
    public Fragment onCreateFragment() {
        return new ThemeFragment();
    }

    @Override
    public String getName() {
        return "screen.user.home.theme";
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri schemeUri) {
        String id = schemeUri.getQueryParameter("id");
        String url = schemeUri.getQueryParameter("url");
        // The id parameter is converted with StringUtils.toInt, so scheme launches store an int
        // extra just like start. For example, id=7 is stored as 7.
        intent.putExtra("com.m4399.biule.extra.USER_HOME_IMAGE_ID", StringUtils.toInt(id));
        intent.putExtra("com.m4399.biule.extra.USER_HOME_IMAGE_URL", url);
    }

    public static void start(Starter starter, int id, String url) {
        Doorbell.with(starter)
                .start(ThemeActivity.class)
                .extra("com.m4399.biule.extra.USER_HOME_IMAGE_ID", id)
                .extra("com.m4399.biule.extra.USER_HOME_IMAGE_URL", url)
                .transition(Doorbell.getDefaultEnter(), R.anim.app_zoom_exit)
                .ring();
    }
}
