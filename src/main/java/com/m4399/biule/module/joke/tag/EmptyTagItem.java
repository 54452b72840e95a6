/*
 * The empty-state row of a tag list: it supplies the empty tag detail layout and wraps each
 * inflated view in a TagEmptyViewHolder, passing the scene on to the base type.
 */
package com.m4399.biule.module.joke.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;

public class EmptyTagItem extends EmptyItemType {
    public EmptyTagItem(int scene) {
        super(scene);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_tag_detail_empty;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new TagEmptyViewHolder(view);
    }
}
