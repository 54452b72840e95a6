/*
 * Row holder shared by the normal, tile and picture series layouts, and the view that
 * SeriesItemPresenter binds. The four views are looked up once in onFindView. Hot count and source
 * text are optional per layout, while title and photo are expected in every layout. Images load
 * through Glide and are cleared when the row is recycled.
 */
package com.m4399.biule.module.joke.series;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.network.ApiEnvironment;

public class SeriesViewHolder extends PresenterViewHolder<SeriesItemView, SeriesItemPresentable, SeriesItem> implements SeriesItemView {
    private TextView mTitle;
    private TextView mHot;
    private TextView mFrom;
    private FixedPixelImageView mPhoto;

    public SeriesViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTitle = (TextView) findView(R.id.title);
        mHot = (TextView) findView(R.id.hot);
        mFrom = (TextView) findView(R.id.from);
        mPhoto = (FixedPixelImageView) findView(R.id.photo);
    }

    @Override
    public void showTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showHot(int views) {
        // The views count goes into the temperature_template string; this is skipped if the layout
        // has no hot view.
        if (mHot != null) mHot.setText(Biule.getStringResource(R.string.temperature_template, views));
    }

    @Override
    public void showFrom(String from) {
        if (mFrom != null) mFrom.setText(from);
    }

    @Override
    protected void onRecycled() {
        // Cancels any pending Glide load and empties the image, so a reused row does not briefly
        // show the previous item's photo.
        Glide.clear(mPhoto);
        mPhoto.setImageDrawable(null);
    }

    @Override
    public void showPhoto(String photoUrl, boolean isTile) {
        // The same source URL is turned into a large or small variant depending on whether the row
        // is a tile.
        String url = isTile ? ApiEnvironment.toLargeImageUrl(photoUrl) : ApiEnvironment.toSmallImageUrl(photoUrl);
        // SIZE_ORIGINAL loads the image at its own pixel size rather than the view size, SOURCE
        // caches the original download on disk, and the placeholder colour shows until the image
        // is ready.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mPhoto);
    }
}
