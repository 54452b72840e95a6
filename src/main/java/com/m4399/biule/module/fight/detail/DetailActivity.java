/*
 * Single-fragment screen that hosts DetailFragment. The fight id travels in the extra
 * com.m4399.biule.extra.FIGHT_ID, whether the screen is opened through start or from a scheme
 * link.
 */
package com.m4399.biule.module.fight.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class DetailActivity extends SingleFragmentActivity {

    @Override
    public Fragment onCreateFragment() {
        return new DetailFragment();
    }

    @Override
    public String getName() {
        return "screen.fight.detail";
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        // For a scheme link, the id query parameter is parsed to an int and stored under the same
        // extra key that start uses, so the fragment receives one format either way.
        intent.putExtra("com.m4399.biule.extra.FIGHT_ID", StringUtils.parseInt(uri.getQueryParameter("id")));
    }

    public static void start(Starter starter, int fightId) {
        Doorbell.with(starter)
                .start(DetailActivity.class)
                .extra("com.m4399.biule.extra.FIGHT_ID", fightId)
                .ring();
    }

    public interface ScreenStarter {
        void startFightDetail(int fightId);
    }
}
