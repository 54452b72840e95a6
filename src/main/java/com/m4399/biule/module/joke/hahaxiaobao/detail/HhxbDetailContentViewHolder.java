/*
 * Row view for the content of an hhxb detail page. It shows the joke text with HTML markup
 * removed, a tappable comment line and a sized photo. Tapping the comment posts an
 * HhxbCommentEvent on the main bus rather than calling the presenter, and recycling releases the
 * photo.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;

public class HhxbDetailContentViewHolder
        extends PresenterViewHolder<HhxbDetailContentContract.View, HhxbDetailContentContract.Presenter,
                HhxbDetailContentItem>
        implements View.OnClickListener, HhxbDetailContentContract.View {

    private TextView mContent;
    private TextView mComment;
    private PhotoLayout mPhoto;

    public HhxbDetailContentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mContent = (TextView) findView(R.id.content);
        mComment = (TextView) findView(R.id.comment);
        mPhoto = (PhotoLayout) findView(R.id.container);
    }

    @Override
    public void onInitView() {
        mComment.setOnClickListener(this);
    }

    @Override
    public void bindContent(String content) {
        // fromHtml parses the markup, toString keeps only the plain text, and trim removes
        // whitespace at both ends. For example, "<p>hi</p>" ends up as "hi".
        mContent.setText(Html.fromHtml(content).toString().trim());
    }

    @Override
    public void bindPhoto(Photo photo) {
        // The photo's width and height are given to the layout before load is called on it.
        mPhoto.setImageDimension(photo.getPhotoWidth(), photo.getPhotoHeight());
        mPhoto.setMaxHeight(false);
        mPhoto.load(photo, false);
    }

    @Override
    public void showComment(boolean visible, String text) {
        if (visible) {
            mComment.setText(text);
            mComment.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden comment takes no space.
            mComment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
        mPhoto.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment:
                Buses.postToMainBus(new HhxbCommentEvent());
                break;
        }
    }
}
