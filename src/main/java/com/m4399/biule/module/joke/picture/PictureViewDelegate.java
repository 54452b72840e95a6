/*
 * Connects the picture list rows to their pieces: for model items that are PictureModel, it
 * supplies the category row layout, a PictureItemViewHolder and a new PictureItemPresenter.
 */
package com.m4399.biule.module.joke.picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class PictureViewDelegate extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // Delegates to createPresenter, which ignores the view type and returns a new presenter
        // each call.
        return createPresenter(viewType);
    }

    public PictureViewDelegate(int viewType) {
        super(viewType);
    }

    public PictureItemPresenter createPresenter(int viewType) {
        return new PictureItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_category;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(android.view.View convertView) {
        return new PictureItemViewHolder(convertView);
    }

    @Override
    public boolean isFor(Object model) {
        return model instanceof PictureModel;
    }
}
