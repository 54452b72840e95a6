/*
 * View holder for a two-entry item: it binds each entry's text and drawable from strings and
 * routes taps on the first or second entry to the matching presenter callback.
 */
package com.m4399.biule.module.joke.category;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ViewUtils;

public class EntryPairViewHolder
        extends PresenterViewHolder<EntryPairItemView, EntryPairItemPresentable, EntryPairModel>
        implements View.OnClickListener, EntryPairItemView {

    private TextView mFirst;
    private TextView mSecond;

    public EntryPairViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mFirst = findView(R.id.first);
        mSecond = findView(R.id.second);
    }

    @Override
    public void onInitView() {
        setOnClickListener(mFirst, this);
        setOnClickListener(mSecond, this);
    }

    @Override
    public void bindFirstEntry(String iconRes, String nameRes) {
        // The text and drawable come from passing the given strings through
        // Biule.getStringIdentifier and Biule.getDrawableIdentifier; ViewUtils.setDrawable applies
        // the second to the same TextView.
        mFirst.setText(Biule.getStringIdentifier(nameRes));
        ViewUtils.setDrawable(mFirst, Biule.getDrawableIdentifier(iconRes));
    }

    @Override
    public void bindSecondEntry(String iconRes, String nameRes) {
        mSecond.setText(Biule.getStringIdentifier(nameRes));
        ViewUtils.setDrawable(mSecond, Biule.getDrawableIdentifier(iconRes));
    }

    @Override
    public void onClick(View v) {
        // Both entries share this listener, so the view id decides which callback runs; other ids
        // do nothing.
        switch (v.getId()) {
            case R.id.first:
                getPresenter().onFirstClick();
                break;

            case R.id.second:
                getPresenter().onSecondClick();
                break;
        }
    }
}
