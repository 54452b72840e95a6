/*
 * Hosts the talent list for one joke tag as a single-fragment screen. start packs the tag id into
 * the launching intent under the extra key that TalentPresenter reads back, and ScreenStarter lets
 * other screens ask for this launch by tag id.
 */
package com.m4399.biule.module.joke.tag.talent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;

public class TalentActivity extends SingleFragmentActivity {

    @Override
    public Fragment onCreateFragment() {
        return new TalentFragment();
    }

    @Override
    public String getName() {
        return "screen.joke.tag.talent";
    }

    public static void start(Context context, int tagId) {
        Doorbell.with(context).start(TalentActivity.class)
                .extra("com.m4399.biule.extra.JOKE_TAG_ID", tagId)
                .ring();
    }

    public interface ScreenStarter {
        void startTagTalent(int tagId);
    }
}
