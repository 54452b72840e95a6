/*
 * Android view holder for an HhxbItemModel row. It finds the photo, title and comment-count views,
 * forwards taps on the comment count to its presenter, and carries out the image loading and
 * navigation that the presenter asks for. The presenter drives binding through bindPhoto,
 * bindTitle and bindCommentCount, and the holder releases the image when the row is recycled.
 */
package com.m4399.biule.module.joke.column.hhxb.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;

public class ColumnHhxbItemViewHolder
        extends PresenterViewHolder<ColumnHhxbItemContract.View, ColumnHhxbItemContract.Presenter, HhxbItemModel>
        implements ColumnHhxbItemContract.View, View.OnClickListener {
    private ImageView mPhoto;
    private TextView mTitle;
    private TextView mCommentCount;

    public ColumnHhxbItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // The base lookup runs first, and the three fields stay null until they are assigned here,
        // so the bind methods rely on this having run.
        super.onFindView();

        mPhoto = (ImageView) findView(R.id.photo);
        mTitle = (TextView) findView(R.id.title);
        mCommentCount = (TextView) findView(R.id.comment);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // In this file only the comment view is given this holder as its click listener, wrapped
        // by ThrottledClickListener.create, so onClick below sees only that view's id.
        mCommentCount.setOnClickListener(ThrottledClickListener.create(this));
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
    public void bindCommentCount(String text) {
        mCommentCount.setText(text);
    }

    @Override
    public void startJokeDetail(int jokeId) {
        JokeDetailActivity.start(jokeId, this);
    }

    @Override
    public void startJokeDetailComment(int jokeId) {
        JokeDetailActivity.startComment(jokeId, this);
    }

    @Override
    protected void onRecycled() {
        // Clearing cancels any pending load so a late result cannot land on the reused view, and
        // nulling the drawable drops the previous row's image.
        Glide.clear(mPhoto);
        mPhoto.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment:
                getPresenter().onCommentClick();
                break;
            // Any id other than the comment view is ignored.
            default:
                break;
        }
    }
}
