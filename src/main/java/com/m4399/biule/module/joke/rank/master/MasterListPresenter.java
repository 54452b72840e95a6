/*
 * Loads one period of the master ranking. Each load sends a MasterRankRequest for the stored day
 * count. An empty success gets the dismissible master rule tip through
 * HotListPresenter.addRuleTip, and every other outcome goes to handleResponse. Selecting a tab
 * logs an analytics event for its period, and deleted jokes are removed through JokeDeletedEvent.
 */
package com.m4399.biule.module.joke.rank.master;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.module.joke.rank.hot.HotListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 周期高手榜。
 */
public class MasterListPresenter extends RecyclerListPresenter<MasterListViewInterface> {

    private int period;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The period argument is set by MasterListFragment.newInstance; the no-more footer is
        // turned off for this list.
        period = arguments.getInt("com.m4399.biule.extra.JOKE_RANK_PEROID");
        setShowNoMore(false);
    }

    @Override
    public void loadPage(final int page) {
        ApiManager.requestWithAuth(new MasterRankRequest(period), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi request, String error, boolean show) {
                        onFailure((MasterRankRequest) request, error, show);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        onSuccess((MasterRankRequest) request);
                    }

                    public void onSuccess(MasterRankRequest request) {
                        if (request.isEmpty()) {
                            // Passing false selects the master rule text and makes the tip
                            // dismissible.
                            HotListPresenter.addRuleTip(MasterListPresenter.this, request, period, false);
                        } else {
                            MasterListPresenter.this.handleResponse(request);
                        }
                    }

                    // Failures reach handleResponse with the request unchanged; error and show are
                    // not used.
                    public void onFailure(MasterRankRequest request, String error, boolean show) {
                        MasterListPresenter.this.handleResponse(request);
                    }
                });
    }

    @Override
    public void onPageSelected() {
        String event;
        // Periods 1, 3 and 7 each log their own event; any other value returns without logging.
        switch (period) {
            case MasterTabPage.YESTERDAY_DAYS:
                event = "action_joke_master_yestoday";
                break;
            case MasterTabPage.THREE_DAYS:
                event = "action_joke_master_3";
                break;
            case MasterTabPage.SEVEN_DAYS:
                event = "action_joke_master_7";
                break;
            default:
                return;
        }

        UmengAnalytics.onEvent(event);
    }

    public void onEvent(JokeDeletedEvent event) {
        JokeDeletedEvent.removeItem(this, event);
    }
}
