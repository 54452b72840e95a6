/*
 * Loads one period of the hot ranking into the recycler list. Each load sends a HotRankRequest for
 * the stored day count. An empty success gets a rule tip in place of rows, and every other outcome
 * goes straight to handleResponse. addRuleTip is shared with the master ranking, which passes
 * false for isHot. Selecting a tab reports an analytics event for its period, and deleted jokes
 * are removed from the list through JokeDeletedEvent.
 */
package com.m4399.biule.module.joke.rank.hot;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.base.recycler.tip.TipItem;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期神贴榜。
 */
public class HotListPresenter extends RecyclerListPresenter<HotListViewInterface> {

    /**
     * Day count taken from the fragment argument; it is 0 when the argument is missing, as
     * Bundle.getInt defaults.
     */
    private int period;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        period = arguments.getInt("com.m4399.biule.extra.JOKE_RANK_PEROID");
    }

    /**
     * The page number is not passed on, so every call requests the same period list.
     */
    @Override
    public void loadPage(final int page) {
        ApiManager.requestWithAuth(new HotRankRequest(period), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi request, String error, boolean show) {
                        onFailure((HotRankRequest) request, error, show);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        onSuccess((HotRankRequest) request);
                    }

                    public void onSuccess(HotRankRequest request) {
                        // An empty result is not shown as is; it is rebuilt into a list that
                        // starts with the hot rule tip.
                        if (request.isEmpty()) {
                            addRuleTip(HotListPresenter.this, request, period, true);
                        } else {
                            HotListPresenter.this.handleResponse(request);
                        }
                    }

                    // Failures reach handleResponse with the request unchanged; error and show are
                    // not used here.
                    public void onFailure(HotRankRequest request, String error, boolean show) {
                        HotListPresenter.this.handleResponse(request);
                    }
                });
    }

    /**
     * Builds a new list, sized one larger than the request's items, with the tip first and the
     * items after it; for example, 0 items gives a list holding only the tip. isHot picks the tip
     * text resource, which is formatted with the period name, and only the master tip is made
     * dismissible.
     */
    public static <V extends RecyclerViewInterface> void addRuleTip(RecyclerListPresenter<V> presenter, ListRequest request, int period, boolean isHot) {
        List<AdapterItem> items = request.getItems();
        List<AdapterItem> result = new ArrayList<>(items.size() + 1);
        TipItem tipItem = TipItem.ofResources(isHot ? "ranklist_hot_rule" : "ranklist_master_rule",
                getPeriodName(period));
        if (!isHot)
            tipItem.setDismissible(true);
        result.add(tipItem);
        result.addAll(items);
        presenter.handleResponse(request, result);
    }

    /**
     * Maps the day count to the name passed to the tip resource; any unlisted value, such as 0,
     * falls back to yesterday.
     */
    private static String getPeriodName(int period) {
        String periodName;
        switch (period) {
            case HotTabPage.YESTERDAY_DAYS:
                periodName = "yesterday";
                break;
            case HotTabPage.THREE_DAYS:
                periodName = "threeday";
                break;
            case HotTabPage.SEVEN_DAYS:
                periodName = "sevenday";
                break;
            default:
                periodName = "yesterday";
                break;
        }
        return periodName;
    }

    @Override
    public void onPageSelected() {
        // Picks the analytics event for this tab's period; an unlisted period returns early and
        // reports nothing.
        String event;
        switch (period) {
            case HotTabPage.YESTERDAY_DAYS:
                event = "action_joke_hot_yestoday";
                break;
            case HotTabPage.THREE_DAYS:
                event = "action_joke_hot_3";
                break;
            case HotTabPage.SEVEN_DAYS:
                event = "action_joke_hot_7";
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
