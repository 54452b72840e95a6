/*
 * View callbacks that JokeDetailFragment implements: the hhxb title, the comment prompt with its
 * default text, and the share and comment vote guides.
 */
package com.m4399.biule.module.joke.detail;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

/**
 * 功能描述：detail view interface
 */
public interface JokeDetailViewInterface extends RecyclerViewInterface {

    void showShareGuide();

    void initHhxbTitle();

    void showComment(String commentDefaultContent);

    void showCommentVoteGuide();

}
