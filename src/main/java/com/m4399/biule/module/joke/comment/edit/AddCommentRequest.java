/*
 * Builds the multipart request that adds a comment to a joke. fillParams writes the joke id, the
 * text and the attachment type, then either attaches a local image file or sends an emotion's id
 * and URL. onResult keeps the returned comment id and image string, and toResult copies them into
 * a CommentResult.
 */
package com.m4399.biule.module.joke.comment.edit;

import com.google.gson.JsonObject;
import com.m4399.biule.file.MultipartRequest;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class AddCommentRequest extends MultipartRequest {
    private CommentPublishParams commentParams;
    private String content;
    private int jokeId;
    private int commentId;
    private String commentImage;

    public AddCommentRequest(int jokeId, String content, CommentPublishParams commentParams) {
        this.jokeId = jokeId;
        this.content = content;
        this.commentParams = commentParams;
    }

    @Override
    public String getPath() {
        return "joke/addcomment";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("joke_id", jokeId + "");
        params.put("comment_content", content);
        params.put("type", commentParams.getType() + "");
        // The type decides the attachment: a photo is uploaded as the file part "img", and an
        // emotion is sent as plain fields. ATTACHMENT_NONE (0) adds nothing beyond the three
        // fields above.
        switch (commentParams.getType()) {
            case CommentEditPresenter.ATTACHMENT_PHOTO: {
                addFile("img", commentParams.getFilePath());
            }
            break;
            case CommentEditPresenter.ATTACHMENT_EMOTION: {
                params.put("emoji", commentParams.getEmojiId() + "");
                params.put("img", commentParams.getUrl());
            }
            break;
        }
    }

    @Override
    public void onResult(JsonObject data) {
        // A response without comment_id leaves -1 here.
        commentId = JsonUtils.getInt(data, "comment_id", -1);
        commentImage = JsonUtils.getString(data, "comment_img");
    }

    public CommentResult toResult() {
        CommentResult result = new CommentResult();
        result.setCommentId(commentId);
        result.setContent(commentImage);
        return result;
    }
}
