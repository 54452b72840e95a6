/*
 * Adapter for comment messages, with MessageItemFactory as its single row type keyed by
 * R.id.comment.
 */
package com.m4399.biule.module.message.comment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.message.MessageItemFactory;

public class CommentAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new MessageItemFactory(R.id.comment));
    }
}
