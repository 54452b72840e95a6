/*
 * Plugs comment rows into the recycler framework by supplying the row layout, a CommentViewHolder
 * and a presenter. Every event handler here casts the current presenter to CommentItemPresentable
 * and forwards the event unchanged, so whatever createPresenter returns must implement that
 * interface. The type argument is passed to createPresenter, whose base version ignores it and
 * always builds a CommentItemPresenter.
 */
package com.m4399.biule.module.joke.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.comment.delete.CommentDeleteBase;
import com.m4399.biule.module.joke.comment.reply.ReplyAddedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeletedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyEvent;

public class CommentDelegate extends PresenterDelegate implements CommentEventInterface {

    public CommentDelegate(int type) {
        super(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_comment;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View root) {
        return new CommentViewHolder(root);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int type) {
        return createPresenter(type);
    }

    /**
     * Subclasses can override this to return another CommentItemPresentable; it must still
     * implement that interface or the event forwarding below fails with a ClassCastException.
     */
    public CommentItemPresentable createPresenter(int type) {
        return new CommentItemPresenter();
    }

    @Override
    public void onEvent(ReplyAddedEvent event) {
        ((CommentItemPresentable) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(ReplyDeleteEvent event) {
        ((CommentItemPresentable) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(ReplyDeletedEvent event) {
        ((CommentItemPresentable) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(CommentCopyEvent event) {
        ((CommentItemPresentable) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(ReplyEvent event) {
        ((CommentItemPresentable) getPresenter()).onEvent(event);
    }

    public void onEvent(CommentDeleteBase event) {
        ((CommentItemPresentable) getPresenter()).onEvent(event);
    }
}
