/*
 * Contract for the fight square screen: request codes for starting fights and rounds, plus view
 * roles for opening a new fight, toggling the start button and reporting the start limit.
 */
package com.m4399.biule.module.fight.square;

import com.m4399.biule.app.ViewInterface;
import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface FightSquareContract {
    int REQUEST_CODE_FIGHT = 1;
    /**
     * Each code is the previous one plus one, giving 1, 2, 3 and 4, so the four codes stay
     * distinct.
     */
    int REQUEST_CODE_FIGHT_CONFIRM = REQUEST_CODE_FIGHT + 1;
    int REQUEST_CODE_ROUND = REQUEST_CODE_FIGHT_CONFIRM + 1;
    int REQUEST_CODE_ROUND_CONFIRM = REQUEST_CODE_ROUND + 1;

    interface View extends PagerViewInterface<Void>, NewFightView, StartFightView, StartLimitView {
        void showStartLimitAlert(int leftCount);
    }

    interface NewFightView {
        void newFight(String fightId);
    }

    interface NewRoundView {
        void newRound(int type, String fightId);
    }

    interface StartFightView {
        void setStartClickable(boolean clickable);
    }

    interface StartLimitView extends ViewInterface, StartFightView {
        void showRemainCountOut();

        void showRemainCountOutToast(int leftCount);

        void showRemainCountReset();
    }
}
