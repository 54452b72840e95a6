/*
 * Single-fragment screen that hosts FightDetailFragment for one fight, passing the fight id as the
 * FIGHT_ID extra. Code opens it through start. A scheme link reaches it with the id in its "id"
 * query parameter, which onSchemeIntent converts with StringUtils.toInt and copies into that same
 * extra before the fragment reads it.
 */
package com.m4399.biule.module.fight.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FightDetailActivity extends SingleFragmentActivity {
    public FightDetailActivity() {
        initName("screen.fight.detail");
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        final String idString = uri.getQueryParameter("id");
        intent.putExtra("com.m4399.biule.extra.FIGHT_ID", StringUtils.toInt(idString));
    }

    @Override
    public Fragment onCreateFragment() {
        return new FightDetailFragment();
    }

    public static void start(int fightId, Starter starter) {
        Doorbell.with(starter).start(FightDetailActivity.class)
                .extra("com.m4399.biule.extra.FIGHT_ID", fightId)
                .ring();
    }
}
