/*
 * Loads the picture joke list page by page. Each loadPage call sends a PictureListFactory request;
 * the subscriber routes success to showItems and failure to handleFailure. showItems turns the
 * parsed items into the adapter batch, replacing an empty first page with an empty-state item, and
 * hands it to the base presenter's handleResponse.
 */
package com.m4399.biule.module.joke.picture;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class PictureListPresenter extends RecyclerListPresenter<PictureContract.View>
        implements RefreshMorePresenter {

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // Marks the list as reloadable so the base presenter can load it again.
        setReloadable(true);
    }

    @Override
    public void refresh() {
        // The page index is reset before the refresh begins, so reloadData fetches from the reset
        // index and not the next page.
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    @Override
    protected void loadPage(int page) {
        // Each page is a fresh PictureListFactory built with the page number and type 7, sent
        // through the authenticated request path.
        ApiManager.requestWithAuth(new PictureListFactory(page, 7), true).subscribe
                (new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi api, String message, boolean show) {
                        // The api handed back is cast to the factory type submitted above so the
                        // typed overload can handle it.
                        showFailure((PictureListFactory) api, message, show);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        // Success on the request is forwarded to showItems through onFinish.
                        onFinish((PictureListFactory) api);
                    }

                    public void onFinish(PictureListFactory request) {
                        showItems(request);
                    }

                    public void showFailure(PictureListFactory api, String message, boolean show) {
                        handleFailure(message);
                    }
                });
    }

    private void showItems(PictureListFactory request) {
        // The batch passed to handleResponse is built fresh rather than reusing the request's
        // list.
        List<AdapterItem> items = new ArrayList<>();
        List<AdapterItem> resultItems = request.getItems();
        // An empty first page becomes a single empty-state item with the picture tip; an empty
        // later page adds nothing.
        if (request.isFirstPage() && resultItems.isEmpty()) {
            items.add(new EmptyItem(R.string.picture_empty_tip));
        } else {
            items.addAll(resultItems);
        }
        // A negative page number turns off the no-more footer for this response.
        if (request.getPage() < 0) {
            setShowNoMore(false);
        }
        handleResponse(request, items);
    }
}
