/*
 * View side of column rows: it looks up the name, more and root views once, then applies whatever
 * ColumnItemPresenter binds. That covers the name as plain text or looked up by resource name, a
 * compound icon on the name, the more marker's visibility, the bottom margin and the enabled
 * state.
 */
package com.m4399.biule.module.base.recycler.column;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ViewUtils;

public class ColumnViewHolder extends PresenterViewHolder<ColumnItemContract.View, ColumnItemContract.Presenter, ColumnItem>
        implements ColumnItemContract.View {

    private TextView mName, mMore;
    private LinearLayout mLinearLayout;

    public ColumnViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mName = findView(R.id.name);
        mMore = findView(R.id.more);
        mLinearLayout = findView(R.id.root);
    }

    @Override
    public void bindName(String text) {
        mName.setText(text);
    }

    @Override
    public void bindNameResource(String resIdentity) {
        mName.setText(Biule.getStringIdentifier(resIdentity));
    }

    @Override
    public void bindIcon(@DrawableRes int iconRes) {
        ViewUtils.setCompoundDrawable(mName, iconRes);
    }

    @Override
    public void showMore(boolean more) {
        // INVISIBLE rather than GONE keeps the more marker's space, so names line up whether or
        // not it shows.
        int visibility = more ? View.VISIBLE : View.INVISIBLE;
        mMore.setVisibility(visibility);
    }

    @Override
    public void setMargainBottom(int margainBottom) {
        // The margin changes only inside a grid layout; with any other layout params the call does
        // nothing. The left, top and right margins are reset to 0.
        if (mLinearLayout.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) mLinearLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, margainBottom);
        }
    }

    @Override
    public void setEnable(boolean enable) {
        mLinearLayout.setEnabled(enable);
    }
}
