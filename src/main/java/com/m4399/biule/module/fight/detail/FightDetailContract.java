/*
 * Contract between FightDetailFragment and FightDetailPresenter that adds title bar, report,
 * participate and share actions to the collection contract. Both request codes are given to
 * GalleryResultHandler.create. REQUEST_CODE_FIGHT also opens the gallery when the participate
 * button is clicked.
 */
package com.m4399.biule.module.fight.detail;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface FightDetailContract {
    int REQUEST_CODE_FIGHT = 1;
    int REQUEST_CODE_FIGHT_CONFIRM = 2;

    interface View extends CollectionContract.View {
        void newFight(String photo);

        void showParticipate();

        void bindTitle(String title);

        void showReportView();

        void showTitleBar();

        void showParticiptateGuide();
    }

    interface Presenter extends CollectionContract.Presenter<View> {
        void onShareClick();
    }
}
