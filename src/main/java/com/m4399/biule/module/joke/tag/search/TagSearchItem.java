/*
 * Adapter delegate that binds TagModel items to the tag search row layout. It creates a
 * TagViewHolder for each row view and a TagItemPresenter as the item presenter.
 */
package com.m4399.biule.module.joke.tag.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class TagSearchItem extends PresenterDelegate {
    public TagSearchItem(int order) {
        super(order);
    }

    public TagSearchItem(int order, int level) {
        super(order, level);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return TagModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_tag_search_tag;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new TagViewHolder(itemView);
    }

    /**
     * Goes through createTagPresenter, which ignores viewType and returns a new TagItemPresenter
     * each time; a subclass can override it to supply a different presenter.
     */
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createTagPresenter(viewType);
    }

    public TagItemPresentable createTagPresenter(int viewType) {
        return new TagItemPresenter();
    }
}
