/*
 * Android view holder for a PictureModel row. It locates the photo, title, picture-count and
 * comment-count views and fills them as the presenter calls the bind methods. The photo is loaded
 * with Glide and released again in onRecycled.
 */
package com.m4399.biule.module.joke.column.picture;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.picture.PictureModel;

public class ColumnPictureViewHolder
        extends PresenterViewHolder<ColumnPictureContract.View, ColumnPictureContract.Presenter, PictureModel>
        implements ColumnPictureContract.View {
    private ImageView mPhoto;
    private TextView mTitle;
    private TextView mPictureCount;
    private TextView mCommentCount;

    public ColumnPictureViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mPhoto = (ImageView) findView(R.id.photo);
        mTitle = (TextView) findView(R.id.title);
        mPictureCount = (TextView) findView(R.id.picture_count);
        // All four fields are assigned only here, after the base lookup, so the bind methods
        // depend on this having run first.
        mCommentCount = (TextView) findView(R.id.comment_count);
    }

    @Override
    protected void onRecycled() {
        // Cancels any in-flight load so it cannot write into the reused view, then drops the old
        // image.
        Glide.clear(mPhoto);
        mPhoto.setImageDrawable(null);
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
    public void bindPictureCount(String count) {
        // The count string, already incremented by the presenter, is substituted into the
        // column_picture_count_template string resource.
        mPictureCount.setText(
                Biule.getStringResource(R.string.column_picture_count_template, count));
    }

    @Override
    public void bindCommentCount(String count) {
        mCommentCount.setText(count);
    }
}
