/*
 * Recycler view holder for a tag cell. It finds the icon and name views, loads the icon URL
 * through ImageLoader, sets the name text, and opens a tag's detail screen by id. The presenter
 * calls these methods.
 */
package com.m4399.biule.module.joke.tag.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.util.ImageLoader;

public class TagCellViewHolder extends PresenterViewHolder<TagCellView, TagCellPresenterInterface, TagCellModel> implements TagCellView {
    private ImageView mIcon;
    private TextView mName;

    public TagCellViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mIcon = (ImageView) findView(R.id.icon);
        mName = (TextView) findView(R.id.name);
    }

    @Override
    public void bindIcon(String url) {
        ImageLoader.loadImage(getContext(), mIcon, url);
    }

    @Override
    public void bindName(String name) {
        mName.setText(name);
    }

    @Override
    public void startTagDetail(int tagId) {
        // This is the tag.detail package's DetailActivity, not the admin DetailActivity, and the
        // holder passes itself along with the tag id.
        DetailActivity.start(tagId, this);
    }
}
