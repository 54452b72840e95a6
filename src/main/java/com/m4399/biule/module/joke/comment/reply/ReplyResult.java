/*
 * Result of posting a reply: the comment result fields plus the server's reply id, filled by
 * AddReplyRequest.toReplyResult.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.module.joke.comment.edit.CommentResult;

/**
 * 回复发送结果类
 */
public class ReplyResult extends CommentResult {
    private int replyId; // 回复 id

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}
