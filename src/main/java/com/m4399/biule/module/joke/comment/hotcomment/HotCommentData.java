/*
 * Holds one joke's hot comments together with the pager state the row restores when it is rebound:
 * the page last selected and the row height measured at that time.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import com.m4399.biule.app.SceneModel;

import java.util.List;

/**
 * 热门评论条目数据
 */
public class HotCommentData extends SceneModel {

    private int position;

    private int height;

    private int jokeId;

    /**
     * Chooses what a tap on the row opens: the picture comment screen when true, otherwise the
     * joke's comment list.
     */
    private boolean picture;

    private List<HotCommentItemModel> items;

    public int getPageIndex() {
        return position;
    }

    public void setPageIndex(int position) {
        this.position = position;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<HotCommentItemModel> getItems() {
        return items;
    }

    public void setItems(List<HotCommentItemModel> items) {
        this.items = items;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public boolean isPicture() {
        return picture;
    }

    public void setPicture(boolean picture) {
        this.picture = picture;
    }
}
