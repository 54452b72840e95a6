/*
 * Plugs hot-comment rows into the recycler. It claims any HotCommentData item, inflates the pager
 * row layout, wraps it in a HotCommentViewHolder, and gives each row a new HotCommentPresenter.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class HotCommentItemFactory extends PresenterDelegate {
    public HotCommentItemFactory(int id) {
        super(id);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    /**
     * Creates a fresh presenter on each call; the position is not used.
     */
    public HotCommentContract.Presenter createPresenter(int position) {
        return new HotCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_hotcomment_pager;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new HotCommentViewHolder(view);
    }

    @Override
    public boolean isFor(Object model) {
        return model instanceof HotCommentData;
    }
}
