/*
 * Model for the content row of an hhxb detail page. fromJson reads id, src, width and height,
 * stores the id as commentId and builds a Photo from src with the same size and the hhxb flags;
 * width and height are also kept on the item itself. The text fields and commentVisible keep their
 * defaults (null and false) until set through the setters, which HhxbDetailContentPresenter reads
 * at bind time.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.JsonUtils;

public class HhxbDetailContentItem extends SceneModel {
    /**
     * Opening and closing text of an HTML comment whose body starts with COMMENT.
     */
    public final static String COMMENT_PREFIX = "<!-- COMMENT ";
    public final static String COMMENT_SUFFIX = " -->";

    private String content;
    private String commentText;
    private String replyText;
    private String commentId;
    /**
     * When false, the content view hides the comment line with GONE.
     */
    private boolean commentVisible;
    private Photo photo;
    private int width;
    private int height;

    public static HhxbDetailContentItem fromJson(JsonObject json) {
        String id = JsonUtils.getString(json, "id");
        String src = JsonUtils.getString(json, "src");
        int width = JsonUtils.getInt(json, "width");
        int height = JsonUtils.getInt(json, "height");

        HhxbDetailContentItem item = new HhxbDetailContentItem();
        item.setCommentId(id);
        Photo photo = Photo.from(src);
        photo.setWidth(width);
        photo.setHeight(height);
        // The src URL is used twice, once by Photo.from and once as the hhxb photo URL.
        photo.setHhxbType(true);
        photo.setHhxbPhotoUrl(src);
        item.setPhoto(photo);
        item.setWidth(width);
        item.setHeight(height);

        return item;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public boolean isCommentVisible() {
        return commentVisible;
    }

    public void setCommentVisible(boolean commentVisible) {
        this.commentVisible = commentVisible;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
