/*
 * Produces rows for PictureModel entries: it supplies the picture row layout, wraps inflated views
 * in ColumnPictureViewHolder and creates a new ColumnPicturePresenter on each call.
 */
package com.m4399.biule.module.joke.column.picture;

import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.picture.PictureModel;

public class ColumnPictureItemFactory extends PresenterDelegate {
    public ColumnPictureItemFactory(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // Goes through the typed createPresenter, which accepts viewType but does not use it.
        return createPresenter(viewType);
    }

    public ColumnPicturePresenter createPresenter(int viewType) {
        return new ColumnPicturePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_column_picture;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(android.view.View view) {
        return new ColumnPictureViewHolder(view);
    }

    @Override
    public boolean isFor(Object item) {
        // Matching uses instanceof, so PictureModel subclasses also qualify and null never does.
        return item instanceof PictureModel;
    }
}
