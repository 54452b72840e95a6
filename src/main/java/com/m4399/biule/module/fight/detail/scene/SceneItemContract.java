/*
 * Defines the contract for a scene item: the presenter is bound to a Scene and tells the View to
 * clear and refill its record list, show an empty tip, or toggle the no-occupant marker. Nickname
 * taps come back with the record's row index.
 */
package com.m4399.biule.module.fight.detail.scene;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.base.time.TimeRange;

public interface SceneItemContract {
    interface View extends ItemView {
        void addRecord(String nickname, TimeRange time);

        void addRecord(String nicknameLeft, String nicknameRight, TimeRange time);

        void removeAllRecords();

        void showNoRecords();

        void setNoOccupantVisible(boolean visible);
    }

    interface Presenter extends ItemPresenterInterface<View, Scene> {
        /**
         * childIndex is the record row's position in the view's list. isLeft tells the two
         * nicknames of a defeat record apart.
         */
        void onNicknameClick(int childIndex, boolean isLeft);
    }
}
