/*
 * Builds the multipart request that posts a reply to a comment and keeps the server's answer.
 * fillParams sends the ids, target name, text and emotion type, then adds either an uploaded image
 * file or an emoji id and URL depending on that type. onResult stores the returned reply id and
 * image, which toReplyResult packs into a ReplyResult for the caller.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.google.gson.JsonObject;
import com.m4399.biule.file.MultipartRequest;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

/**
 * 添加回复请求类
 */
public class AddReplyRequest extends MultipartRequest {

    private int commentId;
    private int toUserId;
    private String toUsername;
    private String replyContent;
    private CommentPublishParams emotion;

    /**
     * 请求中的返回信息存放在对应的本地变量中
     */
    private int replyId;
    private String replyImage;

    public AddReplyRequest(int toUserId, String toUsername, String replyContent,
                           int commentId, CommentPublishParams emotion) {
        setPath("joke/addreply");
        this.commentId = commentId;
        this.toUserId = toUserId;
        this.toUsername = toUsername;
        this.replyContent = replyContent;
        this.emotion = emotion;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("comment_id", commentId + "");
        params.put("to_user_id", toUserId + "");
        params.put("to_username", toUsername);
        params.put("reply_content", replyContent);
        // The type is sent in every case; when it matches neither branch below, only the text
        // fields go out.
        params.put("type", emotion.getType() + "");

        switch (emotion.getType()) {
            case 1:
                // Type 1 uploads the local file as the img part.
                addFile("img", emotion.getFilePath());
                break;
            case 2:
                // Type 2 sends the emoji id and its URL as plain fields instead of a file.
                params.put("emoji", emotion.getEmojiId() + "");
                params.put("img", emotion.getUrl());
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void onResult(JsonObject json) {
        replyId = JsonUtils.getInt(json, "reply_id");
        replyImage = JsonUtils.getString(json, "reply_img");
    }

    public int getReplyId() {
        return replyId;
    }

    /**
     * 返回回复的发送结果，包含回复 id 和回复图片
     */
    public ReplyResult toReplyResult() {
        final ReplyResult result = new ReplyResult();
        result.setReplyId(replyId);
        // The returned image address is carried in the result's content field.
        result.setContent(replyImage);
        return result;
    }
}
