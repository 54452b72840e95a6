/*
 * Shows one history row: the keyword text and a delete icon that sends taps to the row presenter
 * with the row's current adapter position.
 */
package com.m4399.biule.module.app.search.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class HistoryViewHolder extends PresenterViewHolder<HistoryItemContract.View, HistoryItemContract.Presenter, HistoryItem>
        implements View.OnClickListener, HistoryItemContract.View {
    private TextView mKeyword;
    private ImageView mDelete;

    public HistoryViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mKeyword = findView(R.id.keyword);
        // onInitView registers a click listener on mDelete, so it relies on this lookup running
        // first.
        mDelete = findView(R.id.delete);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        setOnClickListener(mDelete, this);
    }

    @Override
    public void bindKeyword(String keyword) {
        mKeyword.setText(keyword);
    }

    @Override
    public void setDeleteVisible(boolean visible) {
        // GONE takes the icon out of the layout, so rows without an id leave no gap.
        mDelete.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.delete:
                // The position is read at click time, so it follows the row after changes above
                // it; it can be NO_POSITION (-1) while a layout update is pending.
                getPresenter().onDeleteClick(getAdapterPosition());
                break;
        }
    }
}
