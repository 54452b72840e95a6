/*
 * Holds the photo row. The holder registers itself as the PhotoLayout's image click listener and
 * forwards clicks, with the long-click flag, to the presenter. bindPhoto loads the image and
 * setLabel sets the label's visibility and text. When the holder is recycled, the PhotoLayout is
 * recycled too.
 */
package com.m4399.biule.module.base.recycler.photo;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

/**
 * Implementation of the photo item.
 * */

public class PhotoViewHolder extends PresenterViewHolder<PhotoItemContract.View, PhotoItemContract.Presenter, PhotoEntry>
        implements PhotoLayout.OnImageClickListener, PhotoItemContract.View {
    private PhotoLayout mPhoto;
    private TextView mLabel;

    public PhotoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mPhoto = findView(R.id.photo);
        mLabel = findView(R.id.name);
    }

    @Override
    public void onInitView() {
        // Registers the listener once at setup, so rebinding the holder does not add it again.
        mPhoto.setOnImageClickListener(this);
    }

    @Override
    protected void onRecycled() {
        // Releases what the PhotoLayout holds when the row is recycled; the next bindPhoto loads
        // the image again.
        mPhoto.recycle();
    }

    @Override
    public void bindPhoto(Photo photo) {
        // Loads with false as the second flag.
        mPhoto.load(photo, false);
    }

    @Override
    public void setLabel(boolean visible, String label) {
        // GONE rather than INVISIBLE, so a row without a label takes no space for it.
        mLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLabel.setText(label);
    }

    @Override
    public void onImageClick(boolean withLongClick) {
        // Sends the click to the presenter, which treats every image click the same as a row
        // click.
        getPresenter().onPhotoClick(withLongClick);
    }
}
