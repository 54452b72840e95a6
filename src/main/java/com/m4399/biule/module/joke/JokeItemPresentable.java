/*
 * Presenter contract for a joke list item. It has click callbacks for each control the view
 * exposes, plus the delete and add-tag handling inherited from the listener interfaces. The
 * onEvent overloads receive network, favorite, add-tag, joke code and delete events, and the
 * parameter type selects which overload is called.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.delete.OnDeleteClickListener;
import com.m4399.biule.module.joke.addtag.AddTagRequestEvent;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.addtag.OnAddTagClickListener;
import com.m4399.biule.module.joke.delete.JokeDeleteEvent;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;
import com.m4399.biule.network.NetworkType;

public interface JokeItemPresentable<V extends JokeItemView, T extends JokeModel> extends
        ItemPresenterInterface<V, T>, OnDeleteClickListener, OnAddTagClickListener {
    void onAvatarClick();

    void onStatusClick();

    void onFunnyClick();

    void onUnfunnyClick();

    void onCommentClick();

    void onMoreClick();

    void onPurfleClick();

    void onEvent(NetworkType event);

    void onEvent(JokeFavoriteHelper event);

    void onEvent(AddTagRequestEvent event);

    void onEvent(AddTagSuccessEvent event);

    void onEvent(JokeCodeModel event);

    void onEvent(JokeDeleteEvent event);

    /**
     * position is the index of the tapped child in the item's tag list.
     */
    void onTagClick(int position);
}
