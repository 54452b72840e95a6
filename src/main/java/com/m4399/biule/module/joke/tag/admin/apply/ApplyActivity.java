/*
 * Hosts the tag-admin application screen. The activity holds a single ApplyFragment, and start
 * launches it with the chosen tag under the extra key that the presenter reads back, routed
 * through SchemeRouter.LOGIN_DOOR.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;

public class ApplyActivity extends SingleFragmentActivity {
    public ApplyActivity() {
        initName("screen.joke.tag.admin.apply");
    }

    @Override
    public Fragment onCreateFragment() {
        return new ApplyFragment();
    }

    /**
     * The extra key must match the one ApplyPresenter.onCreate reads.
     */
    public static void start(Context context, TagCellModel model) {
        Doorbell.with(context)
                .start(ApplyActivity.class)
                .extra("com.m4399.biule.extra.JOKE_TAG_NAME", model)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    public interface ScreenStarter {
        void startApply(TagCellModel tag);
    }
}
