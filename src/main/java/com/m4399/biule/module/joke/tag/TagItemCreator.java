/*
 * Plugs tag rows into the recycler: it claims any TagModel item, inflates the tag layout, wraps it
 * in a TagViewHolder and gives each row a TagItemPresenter. onCreatePresenter delegates to
 * createPresenter, so a subclass can override that one method to supply another presenter.
 */
package com.m4399.biule.module.joke.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class TagItemCreator extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    public TagItemCreator(int viewType) {
        super(viewType);
    }

    public TagItemCreator(int viewType, int scene) {
        super(viewType, scene);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_tag;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new TagViewHolder(view);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof TagModel;
    }

    /**
     * Every call returns a new TagItemPresenter whatever the position.
     */
    public TagItemPresentable createPresenter(int position) {
        return new TagItemPresenter();
    }
}
