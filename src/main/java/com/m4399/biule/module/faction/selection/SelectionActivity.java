/*
 * Hosts the faction selection page in a single-fragment activity. One start method adds a
 * recommended faction id under SelectionPresenter's EXTRA_FACTION_RECOMMEND key; the other starts
 * the page with no extras.
 */
package com.m4399.biule.module.faction.selection;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class SelectionActivity extends SingleFragmentActivity {
    public SelectionActivity() {
        initName("screen.faction.selection");
    }

    @Override
    public Fragment onCreateFragment() {
        return new SelectionFragment();
    }

    public static void start(int factionId, Starter starter) {
        Doorbell.with(starter)
                .start(SelectionActivity.class)
                .extra(SelectionPresenter.EXTRA_FACTION_RECOMMEND, factionId)
                .ring();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(SelectionActivity.class)
                .ring();
    }
}
