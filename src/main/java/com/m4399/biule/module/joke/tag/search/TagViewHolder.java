/*
 * Row holder for one of this package's tags. It finds the icon, name and delete views once and
 * exposes the bind methods that the item presenter calls through TagItemView. It also offers a way
 * to open the tag's detail screen.
 */
package com.m4399.biule.module.joke.tag.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.util.ImageLoader;

public class TagViewHolder extends PresenterViewHolder<TagItemView, TagItemPresentable, TagModel>
        implements TagItemView {
    private ImageView mIcon;
    private TextView mName;
    private ImageView mDelete;

    public TagViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mIcon = (ImageView) findView(R.id.icon);
        mName = (TextView) findView(R.id.name);
        mDelete = (ImageView) findView(R.id.delete);
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void bindIcon(String url) {
        ImageLoader.load(getContext(), mIcon, url);
    }

    @Override
    public void bindName(String image) {
        mName.setText(image);
    }

    @Override
    public void startTagDetail(int tagId) {
        // The holder itself is passed as the starter for the detail screen.
        DetailActivity.start(tagId, this);
    }

    @Override
    public void bindDeleteVisibility(boolean visible) {
        // INVISIBLE keeps the delete icon's space, so names line up whether or not a row can be
        // deleted.
        mDelete.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
