/*
 * Shows a category's emotions as a three-column grid under a toolbar. It registers a divider item
 * type and an emotion item type so the presenter's item list can be rendered.
 */
package com.m4399.biule.module.emotion.category.detail;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.GridItemDecoration;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.emotion.EmotionItemType;

public class CategoryDetailFragment extends RecyclerFragment<CategoryDetailContract.View, CategoryDetailPresenter>
        implements CategoryDetailContract.View {
    public CategoryDetailFragment() {
        initName("page.emotion.category.detail");
        initTitleResource(R.string.category_detail);
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        // Three columns matches the column count that CategoryDetailPresenter passes to
        // fillBlankItems, so both must change together.
        initSpanCount(3);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The decoration reads the span count set in the constructor, keeping spacing in step with
        // the column count.
        addItemDecoration(new GridItemDecoration(getSpanCount()));
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new EmotionItemType(R.id.emotion));
    }
}
