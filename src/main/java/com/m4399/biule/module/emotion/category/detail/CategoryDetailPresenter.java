/*
 * Loads a category's emotions page by page and turns each response into grid items for
 * CategoryDetailFragment. onCreate reads the category id and name from the arguments, and
 * attachView titles the screen from them. loadPage builds a CategoryDetailRequest, and its
 * subscriber adds dividers, one item per emotion and blank fillers before handing the list to
 * handleGenericResult.
 */
package com.m4399.biule.module.emotion.category.detail;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.page.EmotionPagePresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailPresenter extends RecyclerListPresenter<CategoryDetailContract.View>
        implements CategoryDetailContract.Presenter {
    private String categoryName;
    private int categoryId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        categoryId = arguments.getInt("com.m4399.biule.extra.EMOTION_CATEGORY_ID");
        categoryName = arguments.getString("com.m4399.biule.extra.EMOTION_CATEGORY_NAME");

        setShowNoMore(false);
    }

    @Override
    public void attachView(CategoryDetailContract.View view, boolean recreate) {
        if (!StringUtils.isEmpty(categoryName)) {
            view.setTitle(categoryName);
        }
        // Ids of zero or below override any title set from the name: -1 shows the hot title, and
        // every other such id shows the newest title. For example, both -2 and 0 give the newest
        // title.
        if ((categoryId <= 0)) {
            view.setTitle((categoryId == -1) ? R.string.hot : R.string.newest_emotion);
        }
    }

    @Override
    protected void loadPage(int page) {
        CategoryDetailRequest api = CategoryDetailRequest.create(categoryId, page);
        ApiManager.requestWithAuth(api, true)
                .subscribe(new CategoryDetailSubscriber());
    }

    private class CategoryDetailSubscriber extends ApiSubscriber<CategoryDetailRequest> {
        @Override
        public void onSuccess(CategoryDetailRequest request) {
            List<AdapterItem> items = new ArrayList<>(request.getItems().size());
            // Only the first page gets a leading divider, so later pages append straight after the
            // previous emotions.
            if (request.isFirstPage()) {
                items.add(DividerItem.create());
            }
            for (Emotion item : request.getItems()) {
                items.add(EmotionPagePresenter.createEmotionItem(item, "action_emotion_pack"));
            }
            // Receives this page's emotion count and the grid's three columns, and runs before the
            // closing divider is appended.
            fillBlankItems(items, request.getItems().size(), 3);

            // The closing divider is added only when the request reports no further pages.
            if (!request.isHasMore()) {
                items.add(DividerItem.create());
            }

            handleGenericResult(request, items);
        }

        @Override
        public void showFailure(CategoryDetailRequest request, String error, boolean show) {
            // Failures go to the base handler whatever the error text or show flag.
            handleFailure(request);
        }
    }
}
