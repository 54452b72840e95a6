/*
 * Bus event callbacks a comment presenter must handle: a reply being started, asked to be deleted,
 * deleted, or added, and a request to copy comment text.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.module.joke.comment.reply.ReplyAddedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeletedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyEvent;

public interface CommentEventInterface {
    void onEvent(ReplyEvent event);

    void onEvent(ReplyDeleteEvent event);

    void onEvent(ReplyDeletedEvent event);

    void onEvent(ReplyAddedEvent event);

    void onEvent(CommentCopyEvent event);
}
