/*
 * Loads pages of the user's funny jokes through MyFunnyJokesRequest and hands each finished
 * request to the base list presenter. When the base class calls handleResponseFallback, the page
 * is shown with a tip row placed ahead of the parsed jokes.
 */
package com.m4399.biule.module.joke.funny;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.tip.TipItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class FunnyJokePresenter extends RecyclerListPresenter<FunnyJokeContract.View>
        implements FunnyJokeContract.Presenter {
    @Override
    protected void loadPage(int page) {
        ApiManager.request(new MyFunnyJokesRequest(page)).subscribe(new ApiSubscriber<MyFunnyJokesRequest>() {
            @Override
            public void onFinish(MyFunnyJokesRequest request) {
                FunnyJokePresenter.this.handleResponse(request);
            }
        });
    }

    @Override
    protected void handleResponseFallback(ListRequest request) {
        // Capacity is the item count plus one for the tip. With 10 jokes the list holds 11 rows,
        // with the tip at index 0 and the jokes at 1 to 10.
        List<AdapterItem> data = new ArrayList<>(request.getItems().size() + 1);
        data.add(new TipItem(R.string.browser_history_tip));
        data.addAll(request.getItems());
        handleResponse(request, data);
    }
}
