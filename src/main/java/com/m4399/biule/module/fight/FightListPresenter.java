/*
 * Loads the fight list page by page: refresh resets the page index and reloads, and loadPage sends
 * an authenticated FightListRequest for that page. On success the fights are filtered through
 * FightItems.addDoutuItems and handed with the request to handleGenericResult, and an empty first
 * page yields a single EmptyItem instead. On failure only the description reaches handleFailure.
 */
package com.m4399.biule.module.fight;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.CollectionContract;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;

import java.util.ArrayList;
import java.util.List;

public class FightListPresenter extends RecyclerListPresenter<CollectionContract.View>
        implements RefreshMorePresenter {
    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        setReloadable(true);
    }

    @Override
    public void refresh() {
        // The page index is reset before beginRefresh and reloadData so the reload starts from the
        // reset index.
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.requestWithAuth(new FightListRequest(page), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi api, String description, boolean show) {
                        // Only the description is passed on; show is not used.
                        onFightsFailed((FightListRequest) api, description, show);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        onFightsLoaded((FightListRequest) api);
                    }

                    public void onFightsLoaded(FightListRequest request) {
                        List<AdapterItem> items = new ArrayList<>();
                        List<FightData> fights = request.getItems();
                        // Example: page 1 with zero fights shows the empty tip, and page 2 with
                        // zero fights adds nothing. A first page whose fights all have an illegal
                        // fight status also ends up with no rows and no tip.
                        if (request.isFirstPage() && fights.isEmpty()) {
                            items.add(new EmptyItem(R.string.photo_fight_empty_tip2));
                        } else {
                            FightItems.addDoutuItems(items, fights);
                        }
                        handleGenericResult(request, items);
                    }

                    public void onFightsFailed(FightListRequest request, String description, boolean show) {
                        handleFailure(description);
                    }
                });
    }
}
