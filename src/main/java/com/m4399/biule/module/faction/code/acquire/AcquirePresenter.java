/*
 * Loads the faction-code user list and turns it into adapter items for AcquireFragment.
 * loadContent sends an AcquireUsersRequest, then builds the list in a fixed order: refresh column,
 * white tip, then the returned FollowItems. It hands that list to handleResponse. A
 * RefreshColumnEvent carrying the "code" source key makes the presenter fetch again through
 * loadData.
 */
package com.m4399.biule.module.faction.code.acquire;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.refresh.RefreshColumnEvent;
import com.m4399.biule.module.base.recycler.column.refresh.RefreshColumnItem;
import com.m4399.biule.module.base.recycler.tip.TipItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for how to gain faction code
 */
public class AcquirePresenter extends RecyclerListPresenter<AcquireViewInterface> {
    @Override
    protected void loadContent() {
        ApiManager.request(new AcquireUsersRequest()).subscribe(new ApiSubscriber<AcquireUsersRequest>() {
            @Override
            public void onResult(AcquireUsersRequest result) {
                // Construct adapter items.
                List<AdapterItem> items = new ArrayList<>();

                // The refresh column is tagged with TYPE_CODE so that its event can be matched
                // back to this presenter in onEvent.
                RefreshColumnItem refreshColumn =
                        RefreshColumnItem.create(R.string.request_code_from_biule, R.drawable.app_icon_category_circle);
                refreshColumn.setSourceKey(AcquireConstants.TYPE_CODE);
                items.add(refreshColumn);

                TipItem tip = new TipItem(R.string.request_to_code_for_power);
                tip.setBackgroundColor(R.color.white);
                items.add(tip);

                // Users come after the two header items, so an empty user list still leaves the
                // column and the tip on the page.
                items.addAll(result.getUsers());

                handleResponse(result, items);
            }
        });
    }

    /**
     * Events from other refresh columns carry different source keys and are ignored. The constant
     * sits on the left of equals, so a null key yields false instead of throwing.
     */
    public void onEvent(RefreshColumnEvent refreshColumnEvent) {
        if (AcquireConstants.TYPE_CODE.equals(refreshColumnEvent.getSourceKey())) {
            loadData();
        }
    }
}
