/*
 * Shows the pendant list as a two-column grid under a toolbar that carries a power total.
 * PendantItemDelegate renders PendantItem rows and DividerItemType renders divider rows, while the
 * presenter loads the data and calls showPower after each page.
 */
package com.m4399.biule.module.user.individuation.pendant;

import android.os.Bundle;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.individuation.pendant.item.PendantItemDelegate;

/**
 * 挂件列表展示
 */
public class PendantFragment extends RecyclerFragment<PendantContract.View, PendantPresenter>
        implements PendantContract.View {
    private TextView mPower;

    @Override
    public void onInit(Bundle savedInstanceState, Bundle arguments) {
        initName("page.user.individuation.pendant");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar_power);
        // Pendant items have span size 1, so two of them sit in each row.
        initSpanCount(2);
        initTitleResource(R.string.pendant);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // showPower writes into this field, so the field stays null until this lookup has run.
        mPower = (TextView) findView(R.id.total);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new PendantItemDelegate(R.id.pendant));
        registerViewDelegate(new DividerItemType(R.id.divider));
    }

    @Override
    public void showPower(String power) {
        mPower.setText(power);
    }
}
