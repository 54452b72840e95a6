/*
 * Two-column list screen for pendants and covers. onInit sets the name, layout, title and a span
 * count of 2, and IndividuationPresenter passes the same 2 to padToSpan for each section.
 * onRegisterViewDelegate registers one row type for each kind of item the presenter emits: column
 * headers, pendants, themes, a divider and blank items.
 */
package com.m4399.biule.module.user.individuation;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.blank.BlankItemType;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.theme.item.ThemeItemFactory;
import com.m4399.biule.module.user.individuation.pendant.item.PendantItemDelegate;

public class IndividuationFragment extends RecyclerFragment<IndividuationContract.View, IndividuationPresenter> implements IndividuationContract.View {
    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        initName("page.user.individuation");
        initLayoutId(R.layout.app_fragment_recycler_white_with_toolbar);
        initTitleResource(R.string.personality_disguises);
        // Keep this equal to the span that IndividuationPresenter passes to padToSpan, so the grid
        // and the padded sections agree.
        initSpanCount(2);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new ThemeItemFactory(R.id.theme));
        registerViewDelegate(new PendantItemDelegate(R.id.pendant));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new DividerItemType(R.id.divider, 33));
        registerViewDelegate(new BlankItemType(R.id.blank));
    }
}
