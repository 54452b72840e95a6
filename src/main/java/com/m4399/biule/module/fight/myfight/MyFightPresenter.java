/*
 * Loads the user fight list page by page. onCreate reads the user id, and loadPage requests a
 * MyFightCollection for that user with authentication, then hands the items to the base list
 * handling. refresh resets the page index and reloads, and onEvent applies FightPosition updates
 * to rows already shown.
 */
package com.m4399.biule.module.fight.myfight;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.fight.FightItemUpdater;
import com.m4399.biule.module.fight.detail.FightPosition;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MyFightPresenter extends RecyclerListPresenter<MyFightContract.View>
        implements RefreshMorePresenter {

    private int userId;

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);

        // This is the same key MyFightActivity.start uses; Bundle.getInt yields 0 if it is absent.
        userId = args.getInt("com.m4399.biule.extra.USER_ID");
    }

    @Override
    public void refresh() {
        // The page index is reset before loading, so the reload starts over rather than fetching
        // the next page.
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    public void onEvent(FightPosition position) {
        BaseAdapter adapter = getAdapter();
        // Events can come before the adapter exists; those are dropped.
        if (adapter != null) {
            FightItemUpdater.updateFightItem(position, adapter);
        }
    }

    @Override
    protected void loadPage(int pageIndex) {
        // On failure, only the message is passed on to handleFailure.
        ApiManager.requestWithAuth(new MyFightCollection(userId, pageIndex), true).subscribe(new ApiSubscriber<MyFightCollection>() {
            @Override
            public void showFailure(MyFightCollection result, String message, boolean show) {
                handleFailure(message);
            }

            @Override
            public void onResult(MyFightCollection result) {
                // The items are copied into a List<AdapterItem> so they can be handed to
                // handleGenericResult.
                List<AdapterItem> data = new ArrayList<>();
                data.addAll(result.getItems());

                handleGenericResult(result, data);
            }
        });
    }
}
