/*
 * Main-bus event whose value is the adapter position of a favorite to remove. JokeFavoriteHelper
 * posts it, and FavoritedListPresenter handles it with removeItemAt.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.base.recycler.ValueItem;

/**
 * 从 “我的收藏” 删除某个收藏项目。
 */
public class FavoriteRemovedEvent extends ValueItem {

    public FavoriteRemovedEvent(int value) {
        super(value);
    }
}
