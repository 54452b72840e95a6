/*
 * Loads hhxb jokes page by page with an authenticated HhxbListRequest for category 6, then adapts
 * the result for the base list presenter. A first page with no items is replaced by one empty-tip
 * row, and failures pass their message to handleFailure. It also serves refresh through
 * RefreshMorePresenter.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HhxbPresenter extends RecyclerListPresenter<HhxbContract.View> implements RefreshMorePresenter {

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        setReloadable(true);
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.requestWithAuth(new HhxbListRequest(page, 6), true)
                .subscribe(new ApiSubscriber<HhxbListRequest>() {
            @Override
            public void onFinish(HhxbListRequest request) {
                HhxbPresenter.this.showItems(request);
            }

            @Override
            public void showFailure(HhxbListRequest request, String message, boolean show) {
                // The show flag is not consulted, so every failure message reaches handleFailure.
                HhxbPresenter.this.handleFailure(message);
            }
        });
    }

    private void showItems(HhxbListRequest request) {
        List<AdapterItem> data = new ArrayList<>();
        List<AdapterItem> resultData = request.getItems();
        if (request.isEmptyFirstPage() && resultData.isEmpty()) {
            data.add(new EmptyItem(R.string.hahaxiaobao_empty_tip));
        } else {
            data.addAll(resultData);
        }
        // A negative page number calls setShowNoMore(false) before handleResponse sees the data.
        if (request.getPage() < 0) {
            setShowNoMore(false);
        }
        handleResponse(request, data);
    }

    @Override
    public void refresh() {
        // The page index is reset before reloadData, so the reload reads the reset index.
        resetPageIndex();
        beginRefresh();
        reloadData();
    }
}
