/*
 * Supplies the layout, view holder and presenter for one comment row on a user's home page comment
 * list, and passes reply, delete, copy and like events on to that row's presenter. Each onEvent
 * method casts getPresenter() to CommentItemContract.Presenter and calls the matching overload, so
 * these casts hold only while createPresenter returns an implementation of that contract.
 */
package com.m4399.biule.module.user.home.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.comment.CommentCopyEvent;
import com.m4399.biule.module.joke.comment.CommentEventInterface;
import com.m4399.biule.module.joke.comment.reply.ReplyAddedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeletedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyEvent;
import com.m4399.biule.module.joke.detail.JokeDetailOptions;

public class CommentItemDelegate extends PresenterDelegate implements CommentEventInterface {
    public CommentItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_home_comment;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new CommentViewHolder(view);
    }

    /**
     * viewType is ignored, so every view type gets a CommentItemPresenter, which is the type the
     * onEvent casts below rely on.
     */
    public CommentItemContract.Presenter createPresenter(int viewType) {
        return new CommentItemPresenter();
    }

    @Override
    public void onEvent(ReplyAddedEvent event) {
        ((CommentItemContract.Presenter) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(ReplyDeleteEvent event) {
        ((CommentItemContract.Presenter) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(ReplyDeletedEvent event) {
        ((CommentItemContract.Presenter) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(CommentCopyEvent event) {
        ((CommentItemContract.Presenter) getPresenter()).onEvent(event);
    }

    @Override
    public void onEvent(ReplyEvent event) {
        ((CommentItemContract.Presenter) getPresenter()).onEvent(event);
    }

    public void onEvent(JokeDetailOptions options) {
        ((CommentItemContract.Presenter) getPresenter()).onEvent(options);
    }
}
