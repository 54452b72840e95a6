/*
 * Hosts PreviewFragment and builds the intent extras that PreviewPresenter reads. There are two
 * ways in. start passes a Pendant's power, urls and icon id. A scheme uri supplies only an id and
 * a fixed negative power, which sends the presenter down its activity-pendant path, where the urls
 * are loaded from the server.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 挂件预览
 */
public class PreviewActivity extends SingleFragmentActivity {
    @Override
    public Fragment onCreateFragment() {
        return new PreviewFragment();
    }

    @Override
    public String getName() {
        return "screen.user.individuation.pendant.preview";
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        // The "id" query parameter becomes the pendant id. The purfle and headgear extras are left
        // unset, so the presenter falls back to empty strings and later fills them from
        // CoverReviewRequest.
        intent.putExtra("com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_ID", StringUtils.toInt(uri.getQueryParameter("id")));
        intent.putExtra("com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_POWER", -100);
    }

    /**
     * Extra keys must match those read in PreviewPresenter.onCreate; the pendant's purfle url goes in as
     * the purfle and its headgear url as the headgear.
     */
    public static void start(Starter starter, Pendant info) {
        Doorbell.with(starter).start(PreviewActivity.class)
                .extra("com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_POWER", info.getPower())
                .extra("com.m4399.biule.extra.USER_INDIVIDUATION_PURFLE", info.getPurfleUrl())
                .extra("com.m4399.biule.extra.USER_INDIVIDUATION_HEARGEAR", info.getHeadgearUrl())
                .extra("com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_ID", info.getIconId())
                .ring();
    }
}
