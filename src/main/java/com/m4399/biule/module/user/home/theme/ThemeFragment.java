/*
 * Shows the cover list as a two-column grid under a toolbar. Cover rows are drawn by
 * ThemeItemFactory and divider rows by DividerItemType. The total view is filled with text from
 * ThemePresenter.
 */
package com.m4399.biule.module.user.home.theme;

import android.os.Bundle;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.theme.item.ThemeItemFactory;

public class ThemeFragment extends RecyclerFragment<ThemeViewInterface, ThemePresenter>
        implements ThemeViewInterface {
    private TextView mTotal;

    @Override
    public void onInit(Bundle savedInstanceState, Bundle bundle) {
        super.onInit(savedInstanceState, bundle);

        initName("page.user.home.theme");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar_power);
        // A span count of 2 puts two covers side by side in each row.
        initSpanCount(2);
        initTitleResource(R.string.individuation_cover);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new ThemeItemFactory(R.id.theme));
        registerViewDelegate(new DividerItemType(R.id.divider));
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // mTotal is found here, so showTotal only works after view lookup. ThemePresenter calls it
        // once a page has loaded.
        mTotal = (TextView) findView(R.id.total);
    }

    @Override
    public void showTotal(String total) {
        mTotal.setText(total);
    }
}
