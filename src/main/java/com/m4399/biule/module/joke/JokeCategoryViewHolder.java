/*
 * Base holder for joke category rows that also acts as their JokeCategoryContract.View. It finds
 * its views after the superclass does, registers itself for photo, text and type taps, and
 * implements the bind methods by writing into those views. Photo and text taps go to the
 * presenter's onItemClick, while type taps call onClick on the presenter cast to
 * JokeCategoryPresenter. Recycling calls recycle on the photo layout, and subclasses must supply
 * showBottomContainer.
 */
package com.m4399.biule.module.joke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;

public abstract class JokeCategoryViewHolder<V extends JokeCategoryContract.View,
        P extends ItemContract.Presenter<V, T>,
        T extends JokeModel>
        extends PresenterViewHolder<V, P, T> implements View.OnClickListener, PhotoLayout.OnImageClickListener,
        JokeCategoryContract.View{

    private PhotoLayout mPhoto;
    private TextView mText;
    private TextView mComment;
    private ImageView mCorner;
    private TextView mType;
    protected LinearLayout mBottomContaier;

    public JokeCategoryViewHolder(android.view.View itemView) {
        super(itemView);
    }
    
    @Override
    public void onFindView() {
        super.onFindView();

        mText = (TextView) findView(R.id.text);
        mType = (TextView) findView(R.id.type);
        mComment = (TextView) findView(R.id.comment);
        mPhoto = (PhotoLayout) findView(R.id.container);
        mCorner = (ImageView) findView(R.id.corner);
        mBottomContaier = (LinearLayout) findView(R.id.bottom_container);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        mPhoto.setOnImageClickListener(this);
        mText.setOnClickListener(this);
        // Text and type taps share onClick, which acts on each id.
        mType.setOnClickListener(this);
    }

    @Override
    public void bindNew(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden corner marker takes no space.
        if (visible) {
            mCorner.setVisibility(android.view.View.VISIBLE);
        } else {
            mCorner.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void bindComment(String text) {
        // The count text is filled into the comment count template resource, so the label shown is
        // the formatted string, not the raw argument.
        text = Biule.getStringResource(R.string.comment_count_template1, text);
        mComment.setText(text);
    }

    @Override
    public void bindPhoto(Photo photo) {
        // Width and height come from the photo itself and are set before loading; photo must be
        // non-null.
        mPhoto.setImageDimension(photo.getPhotoWidth(), photo.getPhotoHeight());
        mPhoto.load(photo, false);
    }

    @Override
    public void bindContent(String text) {
        mText.setText(text);
    }

    @Override
    public void bindType(String text) {
        mType.setText(text);
    }

    @Override
    public void onImageClick(boolean isGif) {
        getPresenter().onItemClick();
    }

    @Override
    protected void onRecycled() {
        mPhoto.recycle();
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            // The type case requires the presenter to be a JokeCategoryPresenter; the cast fails
            // for any other ItemContract.Presenter.
            case R.id.type:
                ((JokeCategoryPresenter)getPresenter()).onClick();
                break;

            case R.id.text:
                getPresenter().onItemClick();
                break;

            default:
                break;
        }
    }
}
