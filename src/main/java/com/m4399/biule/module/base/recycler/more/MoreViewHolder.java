/*
 * Renders a MoreEntry as either a progress spinner or a tip text, never both at once.
 */
package com.m4399.biule.module.base.recycler.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class MoreViewHolder extends BaseViewHolder<MoreEntry> {
    private CircularProgressView mLoading;
    private TextView mTip;

    public MoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mLoading = findView(R.id.loading);
        mTip = findView(R.id.text);
    }

    @Override
    public void onBind(MoreEntry d) {
        boolean loading = d.isLoading();
        // INVISIBLE instead of GONE keeps both views' space, so the row keeps the same height when
        // it toggles between loading and tip.
        mLoading.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        mTip.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);

        String tip = d.getTip();
        // A null or empty tip leaves the text that was already there: the layout's default, or the
        // tip from an earlier bind of this recycled holder.
        if (!TextUtils.isEmpty(tip)) {
            mTip.setText(tip);
        }
    }
}
