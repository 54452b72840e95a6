/*
 * Loads pages for the received-funny list, choosing the request class by the type read from the
 * fragment's arguments and passing each finished response to handleResponse.
 */
package com.m4399.biule.module.message.funny.page;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class FunnyPagePresenter extends RecyclerListPresenter<FunnyPageViewInterface> {
    private String funnyType;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // Read in onCreate, before any loadPage call uses it.
        funnyType = arguments.getString(FunnyPageFragment.EXTRA_FUNNY_TYPE);
    }

    @Override
    public void loadPage(int page) {
        // Only TYPE_JOKE_FUNNY uses FunnyListAdapter; every other value, null too, requests doutu,
        // the same split the fragment uses for scenes 23 and 30.
        if (FunnyPageFragment.TYPE_JOKE_FUNNY.equals(funnyType)) {
            ApiManager.request(new FunnyListAdapter(page)).subscribe(new ApiSubscriber<FunnyListAdapter>() {
                @Override
                public void onFinish(FunnyListAdapter response) {
                    handleResponse(response);
                }
            });
        } else {
            ApiManager.request(new DoutuFunnyAdapter(page)).subscribe(new ApiSubscriber<DoutuFunnyAdapter>() {
                @Override
                public void onFinish(DoutuFunnyAdapter response) {
                    handleResponse(response);
                }
            });
        }
    }
}
