/*
 * Drives the selection page. On each new view it badges the recommended card, and on the first
 * resume it shows the opening dialog. On go it logs an analytics event and asks for the selection
 * confirmation dialog. On a card tap it has the view disable that card.
 */
package com.m4399.biule.module.faction.selection;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class SelectionPresenter extends BasePagePresenter<SelectionViewInterface> {
    public static final String EXTRA_FACTION_RECOMMEND = "com.m4399.biule.extra.FACTION_RECOMMEND";
    private int recommendType;
    /**
     * Held on the presenter, so the open dialog appears once for the presenter's lifetime, not
     * once per resume.
     */
    private boolean openShown;

    @Override
    public void onNewView(SelectionViewInterface viewInterface) {
        showRecommend(viewInterface);
    }

    @Override
    public void onCreate(Bundle argument, Bundle savedInstanceState) {
        recommendType = argument.getInt(EXTRA_FACTION_RECOMMEND, 0);
    }

    public void showRecommend (SelectionViewInterface view){
        // The codes match SelectionFragment's faction ids: 1 creator, 2 explorer, 3 judge. 0, the
        // fallback when the extra is missing, shows no badge.
        switch (recommendType){
            case 1:
                view.showCreatorRecommend();
                break;
            case 2:
                view.showExplorerRecommend();
                break;
            case 3:
                view.showJudgeRecommend();
                break;
            default:
                break;
        }
    }

    public void onGoClick() {
        UmengAnalytics.onEvent("action_faction_selection_enter");
        getView().onShowDialog(AlertFragment.TYPE_SELECTION);
    }


    /**
     * Shows the TYPE_OPEN dialog when the page first resumes, not again on later resumes.
     */
    @Override
    public void onResume() {
        if (!openShown) {
            openShown = true;
            getView().onShowDialog(AlertFragment.TYPE_OPEN);
        }
    }

    public void onCardSelected() {
        getView().setItemClick();
    }
}
