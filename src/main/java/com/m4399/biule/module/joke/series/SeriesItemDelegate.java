/*
 * Chooses the layout for each SeriesItem row and creates the holder and presenter for it.
 * getViewType returns a layout resource id, which also serves as the view type. A single
 * SeriesViewHolder class serves all three layouts, and each row gets a new SeriesItemPresenter.
 */
package com.m4399.biule.module.joke.series;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class SeriesItemDelegate extends PresenterDelegate {
    public SeriesItemDelegate(int viewType) {
        super(viewType);
    }

    public SeriesItemDelegate(int viewType, int spanSize) {
        super(viewType, spanSize);
    }

    @Override
    public int getLayoutRes(int layoutRes) {
        // Returns its argument unchanged, because the view types returned by getViewType are
        // already layout ids.
        return layoutRes;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // viewType is ignored; the holder null-checks the views that a layout may lack.
        return new SeriesViewHolder(view);
    }

    @Override
    public int getViewType(AdapterItem item) {
        int layoutRes;
        SeriesItem seriesItem = (SeriesItem) item;
        if (seriesItem.isPicture()) {
            layoutRes = R.layout.app_item_joke_series_picture;
        } else {
            // every fifth position is shown as a large tile
            if (item.getPosition() % 5 == 0) {
                // For example, positions 0, 5 and 10 get the tile layout and are marked big, while
                // positions 1 to 4 get the normal layout. Picture items skip this rule and are
                // never marked big here.
                seriesItem.setBig(true);
                layoutRes = R.layout.app_item_joke_series_tile;
            } else {
                layoutRes = R.layout.app_item_joke_series_normal;
            }
        }
        return layoutRes;
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof SeriesItem;
    }

    public SeriesItemPresentable createPresenter(int viewType) {
        return new SeriesItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return null;
    }
}
