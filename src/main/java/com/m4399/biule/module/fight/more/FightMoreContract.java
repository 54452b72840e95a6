/*
 * Declares the more-actions sheet contract: the view adds nothing, and the presenter handles vote
 * and report clicks.
 */
package com.m4399.biule.module.fight.more;

import com.m4399.biule.app.Contract;

public interface FightMoreContract {
    interface View extends Contract.View {
    }

    interface Presenter extends Contract.Presenter<View> {

        void onVoteClick();

        void onReportClick();
    }
}
