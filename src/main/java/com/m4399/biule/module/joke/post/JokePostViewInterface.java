package com.m4399.biule.module.joke.post;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.joke.tag.search.TagModel;

import java.util.List;

/**
 * Joke post view.
 */
public interface JokePostViewInterface extends ContentViewInterface<JokePostDraft> {
    /**
     * Add history tag
     */
    void addHistoryTag(List<TagModel> historyTagList);

    /**
     * Show empty text tip
     */
    void onTextAndPhotoEmpty();

    /**
     * Show text too long tip
     */
    void onTextTooLong();

    /**
     * Show tag add count over tip
     */
    void onTagCountOver();

    /**
     * Show photo
     */
    void showPhoto(String path);

    /**
     * Set post clickable
     */
    void setPostClickable(boolean clickable);

    /**
     * Show add tag tooltip
     */
    void showAddTagTooltip();

    /**
     * Show joke tag list
     */
    void showTagList(List<TagModel> tagList);

    /**
     * Toggle emotion keyboard
     */
    void toggleEmotionKeyboard();

    /**
     * Preview photo picked.
     *
     * @param path picked photo path
     */
    void previewPhoto(String path);

    /**
     * Show draft save confirm dialog
     *
     * @param message message string resource
     */
    void showSaveDraftConfirmDialog(int message);

    /**
     * Start contribute video.
     */
    void startContributeVideo();
}
