/*
 * View contract for a joke list item, combining the item, delete-confirm, add-tag and user-info
 * views. Most bind methods take a visibility flag together with the data, so one call both shows
 * or hides a control and fills it. The start methods open joke detail, its comment section or a
 * tag's detail page.
 */
package com.m4399.biule.module.joke;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.base.recycler.delete.DeleteConfirmItemView;
import com.m4399.biule.module.joke.addtag.AddTagViewInterface;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.UserInfoItemView;

import java.util.List;

public interface JokeItemView extends ItemView, DeleteConfirmItemView, AddTagViewInterface, UserInfoItemView {
    void deleteJoke(int id, int index);

    void bindVerifyName(boolean visible, String name);

    void bindRank(String rank, @DrawableRes int color);

    void bindRecommend(boolean visible);

    void bindTagList(boolean visible, List<TagModel> tags);

    void bindAddTagVisible(boolean visible);

    void setUserInfoVisible(boolean visible);

    /**
     * checked, text, visible and enable are applied together, so each rebind of a reused view must
     * pass all four.
     */
    void bindFunny(boolean checked, String text, boolean visible, boolean enable);

    void bindUnfunny(boolean checked, String text, boolean visible, boolean enable);

    void bindComment(boolean visible, String text);

    void bindMoreVisible(boolean visible);

    void bindJokeText(boolean visible, String text);

    /**
     * Overload taking a string resource id instead of text.
     */
    void bindJokeText(boolean visible, @StringRes int redId);

    void bindStatus(boolean visible);

    void showFactionIcon(boolean visible, @DrawableRes int idRes);

    void showDelete();

    void startJokeDetail(int jokeId);

    void startJokeDetail(int jokeId, int highlightCommentId);

    void startJokeDetailComment(int jokeId);

    void startJokeDetailComment(int jokeId, int position);

    void startTagDetail(int tagId);

    void showPurfle(String url);

    void showHeadgear(String url);

    void hideHeadgear();

    void hidePurfle();

    void setAvatarClickListener();
}
