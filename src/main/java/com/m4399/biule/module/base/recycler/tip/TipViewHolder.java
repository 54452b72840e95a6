/*
 * Implements the tip view on the R.id.tip TextView, turning resource names into IDs with
 * Biule.getStringIdentifier before setting text.
 */
package com.m4399.biule.module.base.recycler.tip;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ViewUtils;

public class TipViewHolder
        extends PresenterViewHolder<TipItemContract.View, TipItemContract.Presenter, TipItem>
        implements TipItemContract.View {
    private TextView mTip;

    public TipViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTip = (TextView) findView(R.id.tip);
    }

    @Override
    public void bindTip(String tip) {
        mTip.setText(tip);
    }

    @Override
    public void bindTip(@StringRes int tipResId) {
        mTip.setText(tipResId);
    }

    @Override
    public void bindResource(String resource) {
        int resId = Biule.getStringIdentifier(resource);
        mTip.setText(resId);
    }

    @Override
    public void bindResource(String resource, String defaultResource) {
        // The fallback's text is resolved first and handed to Biule.getStringResource together
        // with the primary name's ID.
        String tip = Biule.getStringResource(
                Biule.getStringIdentifier(resource),
                Biule.getStringResource(Biule.getStringIdentifier(defaultResource))
        );
        mTip.setText(tip);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The value goes to setBackgroundResource, so it is read as a resource ID, not as a color
        // value.
        getView().setBackgroundResource(color);
    }

    @Override
    public void bindPaddingBottom(int size) {
        // Padding goes on the TextView, not on the row root whose background setBackgroundColor
        // changes.
        ViewUtils.setPaddingBottom((View) mTip, size);
    }
}
