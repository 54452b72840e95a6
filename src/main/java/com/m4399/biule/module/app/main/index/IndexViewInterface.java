/*
 * Lists what IndexPresenter asks of the index screen, on top of the content loading and add-tag
 * view contracts. That covers guides and alerts, vote button visibility, the comment count,
 * opening comments and showing post progress.
 */
package com.m4399.biule.module.app.main.index;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.addtag.AddTagViewInterface;

import java.util.List;

public interface IndexViewInterface extends ContentViewInterface<List<AdapterItem>>, AddTagViewInterface {
    void showCommentGuide();

    void bindJoke();

    void showComment();

    void setBoringVisible(boolean visible);

    void setLaughVisible(boolean visible);

    void setCommentCount(String text);

    void startJokeDetailComment(int id);

    void showLeftSwipeAlert();

    void showRightSwipeAlert();

    void onPostStart();

    void onPostEnd(boolean saveDraft);

    void showReviewShowcase();
}
