/*
 * Loads emotion categories page by page and turns each category into two list rows, a header and
 * an emotion grid. loadPage sends an authenticated EmotionCategoryRequest starting at from.
 * CategoryListSubscriber then sends failures to handleFailure and results to handleGenericResult
 * with the built rows.
 */
package com.m4399.biule.module.emotion.category;

import android.support.annotation.Nullable;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.emotion.EmotionConstants;
import com.m4399.biule.module.emotion.page.EmotionPagePresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class EmotionCategoryPresenter
        extends RecyclerListPresenter<EmotionCategoryContract.View>
        implements EmotionCategoryContract.Presenter {
    @Override
    protected void loadPage(int from) {
        EmotionCategoryRequest request = new EmotionCategoryRequest(from);
        ApiManager.requestWithAuth(request, true).subscribe(new CategoryListSubscriber());
    }

    private class CategoryListSubscriber extends ApiSubscriber<EmotionCategoryRequest> {
        @Override
        public void showFailure(EmotionCategoryRequest baseApi, @Nullable String message, boolean show) {
            handleLoadFailure(baseApi, message, show);
        }

        @Override
        public void onResult(EmotionCategoryRequest baseApi) {
            buildItems(baseApi);
        }

        public void handleLoadFailure(EmotionCategoryRequest request, @Nullable String message, boolean show) {
            // The message and show flag are not passed on; only the request reaches handleFailure.
            EmotionCategoryPresenter.this.handleFailure(request);
        }

        public void buildItems(EmotionCategoryRequest response) {
            // Two rows per category, so three categories yield six items: header, grid, header,
            // grid, header, grid.
            List<AdapterItem> categories = new ArrayList<>();
            for (EmotionCategory category : response.getItems()) {
                ColumnItem item = ColumnItem.createMoreText(category.getName());
                item.setEventId("action_emotion_category_list");
                // The header links to a URL built from the category's tag id and name, and taps
                // are tracked under the same event id as the grid.
                item.setTargetUrl(EmotionConstants.buildCategoryUrl(category.getTagId(), category.getName()));
                categories.add(item);
                categories.add(EmotionPagePresenter.buildEmotionGrid(category.getEmotions(), "action_emotion_category_list"));
            }
            EmotionCategoryPresenter.this.handleGenericResult(response, categories);
        }
    }
}
