package com.m4399.biule.module.joke.comment;

/**
 * What a comment or a reply carries beside its text: the attachment type (none, photo or
 * emotion), the emotion id, the local file of a photo and the URL of the attachment.
 */
public class CommentPublishParams {
    private int type;
    private int emojiId;
    private String filePath;
    private String url;

    public CommentPublishParams(int type, int emojiId, String filePath, String url) {
        this.type = type;
        this.emojiId = emojiId;
        this.filePath = filePath;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }
}
