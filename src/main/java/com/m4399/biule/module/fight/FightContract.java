package com.m4399.biule.module.fight;

import com.m4399.biule.module.base.recycler.CollectionContract;
import com.m4399.biule.route.RouteManager;

/**
 * Groups the contracts of the fight list screen.
 */
public interface FightContract {
    /**
     * Adds nothing to CollectionContract.View; it exists as a fight-specific type.
     */
    interface View extends CollectionContract.View {

    }

    /**
     * A view that opens the dialog posting a new fight with the picked photo.
     */
    interface NewFightView {
        void newFight(String photoPath);
    }

    /**
     * A view that opens the dialog posting a new round against the opponent of a fight.
     */
    interface NewRoundView {
        void newRound(int fightId, String opponentUserId);
    }

    /**
     * A view with a start button: starting picks a photo from the gallery, and the button is
     * disabled while a start is under way.
     */
    interface StartFightView extends RouteManager.GalleryStarter {
        void setStartClickable(boolean clickable);
    }

    /**
     * A view that shows how many fights the user can still start today.
     */
    interface StartLimitView {
        void showRemainCount(int remainCount);

        void showRemainCountReset();

        void showRemainCountOut();

        void showRemainCountOutToast(int maxCount);
    }
}
