/*
 * Hosts the master ranking screen as a single MasterFragment; a scheme link picks its starting tab
 * through the tab query parameter.
 */
package com.m4399.biule.module.joke.rank.master;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 高手榜Activity。
 */
public class MasterActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.rank.master";
    }

    @Override
    public Fragment onCreateFragment() {
        return new MasterFragment();
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        // tab=2 opens the seven-day tab; a missing or non-numeric value falls back to 0, the
        // yesterday tab.
        intent.putExtra("com.m4399.biule.extra.PAGE_POSITION", StringUtils.parseInt(uri.getQueryParameter("tab"), 0));
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(MasterActivity.class).ring();
    }
}
