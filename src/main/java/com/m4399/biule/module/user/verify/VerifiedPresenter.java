/*
 * Loads verified users page by page with VerifiedUsersApi and hands each page to
 * RecyclerListPresenter.handleResponse. The first page gets two fixed rows in front: a banner
 * built from a drawable resource URI that links to discovery/verifiedRules, then a column heading.
 * The list therefore reads banner, heading, users, and later pages are appended as parsed.
 * Failures pass the request to handleResponse without items.
 */
package com.m4399.biule.module.user.verify;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.banner.Banner;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class VerifiedPresenter extends RecyclerListPresenter<VerifiedViewInterface> {
    @Override
    protected void loadPage(int page) {
        ApiManager.requestWithAuth(new VerifiedUsersApi(page), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi api, String message, boolean requestSucceed) {
                        handleFailure((VerifiedUsersApi) api, message, requestSucceed);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        // The response handed to onSuccessFirst is shown as the list.
                        onFinish((VerifiedUsersApi) api);
                    }

                    public void onFinish(VerifiedUsersApi api) {
                        showVerifiedList(api);
                    }

                    public void handleFailure(VerifiedUsersApi api, String message, boolean requestSucceed) {
                        // VerifiedPresenter.super is needed because this anonymous subscriber has
                        // a superclass of its own; message and requestSucceed are ignored.
                        VerifiedPresenter.super.handleResponse(api);
                    }
                });
    }

    private void showVerifiedList(VerifiedUsersApi api) {
        List<AdapterItem> items = api.getItems();
        // Only the first page carries the two header rows, so they appear once, at the top.
        if (!api.isFirstPage()) {
            super.handleResponse(api, items);
        } else {
            // The capacity is the page size plus the two header rows; for example, 20 users give
            // 22 rows.
            List<AdapterItem> allitems = new ArrayList<>(items.size() + 2);
            String resourceUri = ResourceUtils.getResourceUri(Biule.getContext(), R.drawable.app_img_banner_verify_apply);
            allitems.add(new Banner(resourceUri, "discovery/verifiedRules"));

            allitems.add(new ColumnItem(R.string.active_verified_user));
            allitems.addAll(items);
            super.handleResponse(api, allitems);
        }
    }
}
