/*
 * Defines the contract between one round row of a fight detail list and its presenter. The
 * presenter is bound to a Round and drives the View through visibility toggles, fighter, time and
 * capacity display, vote states and vote animations. The View reports invite, good, bad, delete
 * and fighter clicks back through the Presenter's own methods and the listener interfaces it
 * extends.
 */
package com.m4399.biule.module.fight.detail.round;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.base.recycler.delete.OnDeleteClickListener;
import com.m4399.biule.module.base.recycler.photo.PhotoItemContract;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.module.fight.OnFighterClickListener;
import com.m4399.biule.module.fight.Fighter;

public interface RoundItemContract {
    interface View extends ItemView, PhotoItemContract.ShowBigPhotoView {

        void showFighter(Fighter fighter);

        void setInviteVisible(boolean visible);

        void setSponsorBadgeVisible(boolean visible);

        void setDeleteVisible(boolean visible);

        void showDeleteConfirm();

        /**
         * Receives a position from the presenter, which the view holder forwards to the delete
         * screen together with its own adapter position.
         */
        void delete(int position);

        void setOccupantSealVisible(boolean visible);

        void showTime(TimeRange time);

        void setFightingCapacity(int capacity);

        /**
         * The clickable flag controls whether the button takes taps, and the second flag marks the
         * user's current vote.
         */
        void setGood(boolean clickable, boolean liked);

        void setBad(boolean clickable, boolean disliked);

        void showGoodAnimator();

        void showBadAnimator();
    }

    interface Presenter extends ItemPresenterInterface<View, Round>, OnDeleteClickListener, OnFighterClickListener {
        void onInviteClick();

        void onGoodClick();

        void onBadClick();
    }
}
