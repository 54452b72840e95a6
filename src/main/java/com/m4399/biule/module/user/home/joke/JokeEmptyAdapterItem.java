/*
 * Empty-state list item for the joke list, inflating the user-home joke empty layout and reusing
 * TagEmptyViewHolder for it.
 */
package com.m4399.biule.module.user.home.joke;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;
import com.m4399.biule.module.joke.tag.TagEmptyViewHolder;

public class JokeEmptyAdapterItem extends EmptyItemType {
    public JokeEmptyAdapterItem(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_home_joke_empty;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        // The holder class is shared with the tag module's empty view rather than defined here.
        return new TagEmptyViewHolder(itemView);
    }
}
