/*
 * Renders a fight row: onFindView looks up the text, the photo layout and the corner badge,
 * onInitView routes photo clicks to the presenter's onItemClick, and the bind methods show what
 * the presenter passes in. onFindView has to run before onInitView and the bind calls, since they
 * use the fields it fills.
 */
package com.m4399.biule.module.fight;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;

public class FightItemViewHolder extends PresenterViewHolder<FightItemContract.View,
        FightItemContract.Presenter, FightData> implements PhotoLayout.OnImageClickListener,
        FightItemContract.View {
    private TextView mText;
    private ImageView mCorner;
    private PhotoLayout mPhoto;

    public FightItemViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mText = (TextView) findView(R.id.text);
        mPhoto = (PhotoLayout) findView(R.id.container);
        mCorner = (ImageView) findView(R.id.corner);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mPhoto.setOnImageClickListener(this);
    }

    @Override
    public void onImageClick(boolean isSelected) {
        // The selection flag is ignored, so any image click opens the fight detail.
        getPresenter().onItemClick();
    }

    @Override
    public void bindNew(boolean visible) {
        // Only the corner is guarded against null, so a missing corner skips the badge instead of
        // failing.
        if (mCorner != null) {
            mCorner.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void bindPhoto(Photo photo) {
        mPhoto.setImageDimension(photo.getPhotoWidth(), photo.getPhotoHeight());
        mPhoto.load(photo, false);
    }

    @Override
    public void bindContent(String content) {
        // A null or empty names string hides the text view rather than leaving a blank line.
        if (TextUtils.isEmpty(content)) {
            mText.setVisibility(android.view.View.GONE);
        } else {
            mText.setText(content);
            mText.setVisibility(android.view.View.VISIBLE);
        }
    }
}
