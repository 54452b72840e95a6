/*
 * Drives the more-actions sheet. onCreate reads the fight id from the arguments, and onEvent takes
 * the sticky FightMoreEvent posted by FightMoreFragment.show. The click handlers use these to
 * report the fight or to share its message in a conversation.
 */
package com.m4399.biule.module.fight.more;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.base.fragment.ReportHelper;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

public class FightMorePresenter extends BasePagePresenter<FightMoreContract.View> implements StickyEventRegister, FightMoreContract.Presenter {

    private int fightId;
    private FightMoreEvent event;

    @Override
    public void onCreate(Bundle bundle, Bundle savedInstanceState) {
        super.onCreate(bundle, savedInstanceState);
        // Bundle.getInt gives 0 if the key is missing.
        fightId = bundle.getInt("com.m4399.biule.extra.FIGHT_ID");
    }

    public void onEvent(FightMoreEvent event) {
        this.event = event;
        // Removing the sticky event keeps it from being delivered again to a later presenter for
        // another fight.
        Buses.removeStickyObjectFromSecondaryBus(event);
    }

    @Override
    public void onVoteClick() {
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            UmengAnalytics.onEvent("action_fight_detail_invite");
            // Without a received event, nothing is posted and no conversation opens, though the
            // analytics event is still sent.
            if (event != null) {
                Buses.postStickyToSecondaryBus(event.getMessage());
                getRouter().startConversation();
            }
        }
    }

    @Override
    public void onReportClick() {
        ReportHelper.report(4, fightId);
    }
}
