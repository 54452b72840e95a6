/*
 * Registers the declare row with the recycler. It builds a new DeclarePresenter for each row and
 * inflates the declare layout into a DeclareViewHolder. It also forwards AddTagSuccessEvent to the
 * row's current presenter, which updates the tag controls.
 */
package com.m4399.biule.module.joke.detail.declare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;

public class DeclareItem extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    /**
     * viewType is ignored; each call yields a fresh DeclarePresenter.
     */
    public DeclareItemContract.Presenter createPresenter(int viewType) {
        return new DeclarePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_declare;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new DeclareViewHolder(itemView);
    }

    public DeclareItem(int type) {
        super(type);
    }

    public void onEvent(AddTagSuccessEvent event) {
        ((DeclareItemContract.Presenter) getPresenter()).onEvent(event);
    }
}
