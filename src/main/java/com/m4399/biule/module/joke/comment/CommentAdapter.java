/*
 * Adapter for the comment list that maps every CommentModel class to one view type, inflating the
 * joke comment row layout and binding it through CommentHolder. Any other type reaching the layout
 * or holder factory falls back to BaseAdapter.
 */
package com.m4399.biule.module.joke.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentModel> {
    public static final int VIEW_TYPE_JOKE_COMMENT = 1;

    public CommentAdapter() {
    }

    public CommentAdapter(List<CommentModel> datas) {
        super(datas);
    }

    @Override
    public int getItemType(Class<? extends CommentModel> aClass) {
        // The class is ignored, so any subclass of CommentModel also gets the comment row.
        return VIEW_TYPE_JOKE_COMMENT;
    }

    @Override
    public int getItemLayout(int type) {
        switch (type) {
            case VIEW_TYPE_JOKE_COMMENT:
                return R.layout.m4399_item_joke_comment_list;
            default:
                return super.getItemLayout(type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int type) {
        switch (type) {
            case VIEW_TYPE_JOKE_COMMENT:
                return new CommentHolder(view);
            default:
                return super.onCreateViewHolder(view, type);
        }
    }
}
