/*
 * Loads a fight's recommended images page by page. Each loadPage sends a FightRecommendRequest
 * carrying the page index and the fight id read from the arguments. It turns the returned data
 * into image items and hands either those items or the failure message to the list base class.
 * refresh restarts paging from the reset index, and FightPosition events patch matching items
 * already in the adapter.
 */
package com.m4399.biule.module.fight.recommend;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.fight.FightItemUpdater;
import com.m4399.biule.module.fight.FightItems;
import com.m4399.biule.module.fight.detail.FightPosition;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class FightRecommendPresenter extends RecyclerListPresenter<FightRecommendContract.View>
        implements RefreshMorePresenter {
    /**
     * Read once in onCreate from the fragment arguments, and 0 if that argument is absent.
     */
    private int fightId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        setReloadable(true);
        fightId = arguments.getInt("com.m4399.biule.extra.FIGHT_ID");
    }

    /**
     * Updates the matching fight item in place. If getAdapter returns no adapter, the event is
     * dropped.
     */
    public void onEvent(FightPosition position) {
        BaseAdapter adapter = getAdapter();
        if (adapter != null) {
            FightItemUpdater.updateFightItem(position, adapter);
        }
    }

    @Override
    public void refresh() {
        // The index is reset before reloadData so the reload requests the reset page rather than
        // the next one.
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    @Override
    protected void loadPage(int pageIndex) {
        final FightRecommendRequest request = new FightRecommendRequest(pageIndex, fightId);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<FightRecommendRequest>() {
            @Override
            public void onSuccessFirst(FightRecommendRequest request) {
                List<AdapterItem> items = new ArrayList<>();
                FightItems.addImageItems(items, request.getItems());
                // Only an empty first page gets the empty-tip item, while an empty later page
                // passes an empty list on to handleGenericResult.
                if (request.isFirstPage() && items.isEmpty()) {
                    items.add(new EmptyItem(R.string.photo_fight_empty_tip2));
                }
                handleGenericResult(request, items);
            }

            @Override
            public void showFailure(FightRecommendRequest request, String message, boolean show) {
                // The show flag is ignored here. Every failure goes through handleFailure
                // with the message alone.
                handleFailure(message);
            }
        });
    }
}
