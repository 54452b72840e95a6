/*
 * Android view holder for a SeriesItem row. It finds the photo and title views, loads the photo
 * with Glide at original size with source-only disk caching, and sets the title text. When the row
 * is recycled, the pending load is cancelled and the image is cleared.
 */
package com.m4399.biule.module.joke.column.series;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.series.SeriesItem;

public class ColumnSeriesViewHolder
        extends PresenterViewHolder<ColumnSeriesContract.View, ColumnSeriesContract.Presenter, SeriesItem>
        implements ColumnSeriesContract.View {
    private FixedPixelImageView mPhoto;
    private TextView mTitle;

    public ColumnSeriesViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // The photo view is cast to FixedPixelImageView, so the layout's photo view must be of
        // that type or the cast throws ClassCastException.
        mPhoto = (FixedPixelImageView) findView(R.id.photo);
        mTitle = (TextView) findView(R.id.title);
    }

    @Override
    public void bindPhoto(String photoUrl) {
        Glide.with(getContext())
                .load(photoUrl)
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mPhoto);
    }

    @Override
    public void bindTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    protected void onRecycled() {
        // Clearing first keeps a late load from filling the recycled view with the previous row's
        // photo.
        Glide.clear(mPhoto);
        mPhoto.setImageDrawable(null);
    }
}
