/*
 * Creates notification rows: it supplies the row layout, wraps each inflated view in a
 * MessageViewHolder and gives it a presenter.
 */
package com.m4399.biule.module.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class MessageItemFactory extends PresenterDelegate {

    public MessageItemFactory(int type) {
        super(type);
    }

    public MessageItemFactory(int type, int span) {
        super(type, span);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_message;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new MessageViewHolder(view);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int type) {
        return createPresenter(type);
    }

    /**
     * Ignores type and returns a new MessageItemPresenter on each call. Because it is public and
     * not final, a subclass can override it to supply another presenter for the same layout.
     */
    public MessageItemContract.Presenter createPresenter(int type) {
        return new MessageItemPresenter();
    }
}
