/*
 * Displays a column item made of an icon, a name and an introduction. onFindView picks up the
 * three widgets, and the column presenter then fills them through the ColumnItemView bind methods.
 * No bind method can run before onFindView has set the fields.
 */
package com.m4399.biule.module.base.recycler.column;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class RichColumnViewHolder
        extends PresenterViewHolder<ColumnItemView, ColumnItemPresentable, ColumnItem>
        implements ColumnItemView {
    private ImageView mIcon;
    private TextView mName;
    private TextView mIntro;

    public RichColumnViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mIcon = (ImageView) findView(R.id.icon);
        mName = (TextView) findView(R.id.name);
        mIntro = (TextView) findView(R.id.introduction);
    }

    @Override
    public void bindIcon(@DrawableRes int iconId) {
        mIcon.setImageResource(iconId);
    }

    @Override
    public void bindIntro(@StringRes int introductionId) {
        // The introduction arrives as a string resource id, while the name in bindName is plain
        // text.
        mIntro.setText(introductionId);
    }

    @Override
    public void bindName(String name) {
        mName.setText(name);
    }
}
