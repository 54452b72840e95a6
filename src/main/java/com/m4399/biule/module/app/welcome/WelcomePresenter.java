/*
 * Loads the recommended users and tags for the welcome list and hands the outcome to the base list
 * presenter's handleResponse. A failed request or an unsuccessful response goes through
 * handleResponse without data. A successful one is flattened into a single list with a header
 * before each section. enterMain is the exit that the fragment's close button calls.
 */
package com.m4399.biule.module.app.welcome;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class WelcomePresenter extends RecyclerListPresenter<WelcomeViewInterface> {
    @Override
    protected void loadContent() {
        setReloadable(true);

        // Any failure, transport or in the response, ends in handleResponse, so the list shows one
        // error path.
        ApiManager.<RecommendFollowAndTagRequest>requestWithAuth(new RecommendFollowAndTagRequest(), true)
                .subscribe(new ApiSubscriber<RecommendFollowAndTagRequest>() {
                    @Override
                    public void showFailure(RecommendFollowAndTagRequest api, String message, boolean defaultTreat) {
                        WelcomePresenter.super.handleResponse(api);
                    }

                    @Override
                    public void onSuccess(RecommendFollowAndTagRequest api) {
                        onRecommendLoaded(api);
                    }
                });
    }

    private void onRecommendLoaded(RecommendFollowAndTagRequest api) {
        // An unsuccessful response is passed on without building any list.
        if (!api.isSuccess()) {
            super.handleResponse(api);
            return;
        }

        List<FollowUserModel> users = api.getUsers();
        List<TagModel> tags = api.getTags();
        // The capacity covers both lists plus the two headers. With 3 users and 5 tags the list
        // holds 10 items, and the second header sits at index 4.
        List<AdapterItem> data = new ArrayList<>(users.size() + tags.size() + 2);
        data.add(new ColumnItem(R.string.biule_manito));
        data.addAll(users);
        data.add(new ColumnItem(R.string.hot_joke_tag));
        data.addAll(tags);
        super.handleResponse(api, data);
    }

    /**
     * Leaves the welcome flow: opens the main screen and dismisses this view.
     */
    public void enterMain() {
        getRouter().startMain();
        getView().dismiss();
    }
}
