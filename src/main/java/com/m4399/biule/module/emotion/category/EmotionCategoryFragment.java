/*
 * Lists emotion categories in a recycler under a toolbar titled with the category string.
 */
package com.m4399.biule.module.emotion.category;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.grid.GridDelegate;

public class EmotionCategoryFragment
        extends RecyclerFragment<EmotionCategoryContract.View, EmotionCategoryPresenter>
        implements EmotionCategoryContract.View {
    public EmotionCategoryFragment() {
        initName("page.emotion.category");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.category);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new GridDelegate(R.id.emotion));
    }
}
