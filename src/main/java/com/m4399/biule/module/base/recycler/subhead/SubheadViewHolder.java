/*
 * Implements the subhead view on a TextView found under R.id.title; every bind method writes to
 * that field, so onFindView must have run first.
 */
package com.m4399.biule.module.base.recycler.subhead;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ViewUtils;

public class SubheadViewHolder
        extends PresenterViewHolder<SubheadItemView, SubheadItemPresenterInterface, SubheadItem>
        implements SubheadItemView {
    private TextView mSubhead;

    public SubheadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mSubhead = (TextView) findView(R.id.title);
    }

    @Override
    public void bindSubhead(String subhead) {
        mSubhead.setText(subhead);
    }

    @Override
    public void bindSubheadResource(String resource) {
        // The int from getStringIdentifier reaches TextView.setText(int), which reads it as a
        // string resource ID rather than as text.
        mSubhead.setText(Biule.getStringIdentifier(resource));
    }

    @Override
    public void bindPaddingBottom(int dp) {
        ViewUtils.setPaddingBottom((View) mSubhead, dp);
    }
}
