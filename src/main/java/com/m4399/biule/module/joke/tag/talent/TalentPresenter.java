/*
 * Loads pages of users for one joke tag and passes them to the list view, with a dismissible tip
 * at the top of each handled response. The tag id is read in onCreate, and every request built in
 * loadPage carries it.
 */
package com.m4399.biule.module.joke.tag.talent;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.base.recycler.tip.TipItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class TalentPresenter extends RecyclerListPresenter<RecyclerViewInterface> {

    private int jokeTagId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The key must match the extra written by TalentActivity.start; Bundle returns 0 for a
        // missing int key, so a mismatch would quietly request tag 0.
        jokeTagId = arguments.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new TalentUsersRequest(jokeTagId, page)).subscribe(new ApiSubscriber<TalentUsersRequest>() {

            @Override
            public void onFinish(TalentUsersRequest request) {
                handleResponse(request);
            }

            // On failure, whatever items the request holds still go through the same two-argument
            // handling that successful responses reach.
            @Override
            public void showFailure(TalentUsersRequest data, String error, boolean show) {
                handleResponse(data, data.getItems());
            }
        });
    }

    @Override
    protected void handleResponseFallback(ListRequest data) {
        List<AdapterItem> items = data.getItems();
        List<AdapterItem> itemsWithTip = new ArrayList<>(items.size() + 1);
        itemsWithTip.add(TipItem.ofDismissibleTip("tag_talent_tip", true));
        itemsWithTip.addAll(items);
        handleResponse(data, itemsWithTip);
    }
}
