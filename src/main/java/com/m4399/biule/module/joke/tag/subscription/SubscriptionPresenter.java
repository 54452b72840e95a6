/*
 * Loads one user's subscribed tags and turns them into a sectioned list for the view. onCreate
 * reads the user id and nickname from extras, and attachView sets a title built from the nickname.
 * loadContent sends a SubscribedTagsRequest. On success the callback builds the combined list in
 * showTags; on failure it passes the request to handleResponse. The empty state uses the
 * subscribed-jokes empty tip.
 */
package com.m4399.biule.module.joke.tag.subscription;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPresenter extends RecyclerListPresenter<SubscriptionViewInterface> {

    private int userId;
    private String nickname;

    public SubscriptionPresenter() {
        setEmptyViewType(R.string.subscribed_jokes_empty_tip);
    }

    @Override
    public void onCreate(Bundle extra, Bundle savedInstanceState) {
        // getInt returns 0 when the user id extra is missing, and that 0 is then sent as the
        // user_id parameter.
        userId = extra.getInt("com.m4399.biule.extra.USER_ID");
        nickname = extra.getString("com.m4399.biule.extra.USER_NICKNAME");
    }

    @Override
    public void attachView(SubscriptionViewInterface view, boolean fromCreated) {
        super.attachView(view, fromCreated);
        // The title is set on every attach, not only the first, so a recreated view gets it back.
        String formattedTitle = Biule.getStringResource(R.string.whose_subscription_template, nickname);
        getView().setTitle(formattedTitle);
    }

    @Override
    protected void loadContent() {
        SubscribedTagsRequest request = new SubscribedTagsRequest(userId);
        ApiManager.request(request).subscribe(new SubscriptionCallback());
    }

    /**
     * Order: managed tags with their own subhead, then an "all subscriptions" subhead, then the
     * paged items. With no managed tags, a divider goes first if there are items. With neither, an
     * empty list goes to handleResponse.
     */
    private void showTags(SubscribedTagsRequest request) {
        List<AdapterItem> itemPresenters = new ArrayList<>();

        // 管理的标签单独分组显示在前面
        if (!CollectionUtils.isEmpty(request.getManagedTags())) {
            SubheadItem subcHead = new SubheadItem(R.string.administrative_tag);
            itemPresenters.add(subcHead);
            itemPresenters.addAll(request.getManagedTags());
            itemPresenters.add(new SubheadItem(R.string.all_subscription));
        } else if (!request.isEmpty()) {
            itemPresenters.add(DividerItem.create());
        }
        itemPresenters.addAll(request.getItems());
        handleResponse(request, itemPresenters);
    }

    /**
     * This only routes to search and does not reload the list.
     */
    public void openSearch() {
        getRouter().startSearch();
    }

    /**
     * The casts rely on this callback being subscribed only to the SubscribedTagsRequest built in
     * loadContent.
     */
    private class SubscriptionCallback extends ApiSubscriber {
        @Override
        public void onSuccess(BaseApi baseApi) {
            handleSuccess((SubscribedTagsRequest) baseApi);
        }

        @Override
        public void onFailure(BaseApi baseApi) {
            handleFailure((SubscribedTagsRequest) baseApi);
        }

        public void handleSuccess(SubscribedTagsRequest request) {
            showTags(request);
        }

        public void handleFailure(SubscribedTagsRequest request) {
            // On failure no list is built, and the request alone goes to handleResponse.
            handleResponse((ListRequest) request);
        }
    }
}
