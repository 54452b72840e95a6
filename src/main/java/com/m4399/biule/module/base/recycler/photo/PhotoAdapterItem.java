/*
 * Describes a single-image row. The delegate uses the app_item_photo layout and wraps each row in
 * a PhotoViewHolder. It creates a new PhotoPresenter for each row, and that presenter binds a
 * PhotoEntry and handles image clicks. getItemClass reports PhotoEntry as the item type for this
 * delegate.
 */
package com.m4399.biule.module.base.recycler.photo;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * Adapter Item that draw an image.
 * The presenter is {@link com.m4399.biule.module.base.recycler.photo.PhotoPresenter}.
 * */

public class PhotoAdapterItem extends PresenterDelegate {

    public PhotoAdapterItem(int type) {
        super(type);
    }

    public PhotoAdapterItem(int type, @LayoutRes int layoutRes) {
        super(type, layoutRes);
    }

    @Override
    public
    @LayoutRes
    int getLayoutId() {
        return R.layout.app_item_photo;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    /**
     * Returns a fresh presenter on each call; subclasses can override this to change what a photo
     * click does.
     */
    public PhotoItemContract.Presenter createPresenter(int position) {
        return new PhotoPresenter();
    }

    /**
     * The view type is what reaches createPresenter as its argument.
     */
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    /**
     * Ties this delegate to PhotoEntry items for the base delegate's handling.
     */
    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return PhotoEntry.class;
    }
}
