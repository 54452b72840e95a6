/*
 * Joke view holder that adds a PhotoLayout. The presenter shows or hides the layout and binds a
 * Photo to it, image taps go back to the presenter with the GIF flag, and startVideoPlayer opens
 * VideoPlayerActivity from this holder.
 */
package com.m4399.biule.module.joke.category;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.base.video.VideoPlayerActivity;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.JokeViewHolder;

public class PhotoJokeViewHolder
        extends JokeViewHolder<PhotoJokeItemView, PhotoJokeItemPresentable, JokeModel>
        implements PhotoLayout.OnImageClickListener, PhotoJokeItemView {
    private PhotoLayout mPhoto;

    public PhotoJokeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mPhoto = findView(R.id.container);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mPhoto.setOnImageClickListener(this);
    }

    @Override
    protected void onRecycled() {
        // Base recycling runs first, then mPhoto.recycle() is called so the layout gets its own
        // cleanup when the row is reused.
        super.onRecycled();

        mPhoto.recycle();
    }

    @Override
    public void bindPhotoVisible(boolean visible) {
        mPhoto.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindPhoto(final Photo photo, boolean isGif) {
        // Sets the size from the Photo's width and height before load, so the layout has its
        // dimensions when loading begins.
        mPhoto.setImageDimension(photo.getPhotoWidth(), photo.getPhotoHeight());
        mPhoto.load(photo, isGif);
    }

    @Override
    public void onImageClick(boolean isGif) {
        getPresenter().onPhotoClick(isGif);
    }

    @Override
    public void startVideoPlayer(int videoId) {
        VideoPlayerActivity.start(this, videoId);
    }
}
