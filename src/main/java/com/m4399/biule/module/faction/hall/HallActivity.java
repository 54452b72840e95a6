/*
 * Hosts the faction hall fragment and supplies the faction id it is opened with: either one passed
 * by a caller or, for scheme launches, the current faction id held by UserManager.
 */
package com.m4399.biule.module.faction.hall;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 派系大厅的页面
 */
public class HallActivity extends SingleFragmentActivity {

    public HallActivity() {
        initName("screen.faction.hall");
    }

    @Override
    public Fragment onCreateFragment() {
        return new HallFragment();
    }

    /**
     * Scheme launches take the faction id from UserManager and put it on the intent under the same
     * extra key the start methods use.
     */
    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        //该页面需要显示的派系
        intent.putExtra("com.m4399.biule.extra.FACTION_ID", UserManager.getInstance().getFactionId());
    }

    /**
     * Start the faction hall page.
     *
     * @param factionId Faction id.
     */
    public static void start(int factionId, Starter starter) {
        Doorbell.with(starter)
                .start(HallActivity.class)
                .extra("com.m4399.biule.extra.FACTION_ID", factionId)
                .ring();
    }

    /**
     * Same as start(int, Starter), but also passes the first flag as an extra.
     */
    public static void start(int factionId, boolean first, Starter starter) {
        Doorbell.with(starter)
                .start(HallActivity.class)
                .extra("com.m4399.biule.extra.FACTION_ID", factionId)
                .extra("com.m4399.biule.extra.FACTION_FIRST", first)
                .ring();
    }
}
