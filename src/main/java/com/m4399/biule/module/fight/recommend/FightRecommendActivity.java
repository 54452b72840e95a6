/*
 * Hosts a single recommend-list fragment for one fight, whose id comes from the scheme URI's id
 * query parameter and is handed to the fragment when it is created.
 */
package com.m4399.biule.module.fight.recommend;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;

public class FightRecommendActivity extends SingleFragmentActivity {
    /**
     * Stays 0 unless onSchemeIntent has run before onCreateFragment reads it.
     */
    private int mFightId;

    public FightRecommendActivity() {
        initName("screen.fight.recommend");
    }

    @Override
    public Fragment onCreateFragment() {
        return FightRecommendFragment.newInstance(mFightId);
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        mFightId = StringUtils.parseInt(uri.getQueryParameter("id"), 0);
    }
}
