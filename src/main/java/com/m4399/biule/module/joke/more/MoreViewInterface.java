/*
 * Same two calls as MoreContract.View over the favorite view interface, without Contract.View.
 */
package com.m4399.biule.module.joke.more;

import com.m4399.biule.module.joke.favorite.JokeFavoriteViewInterface;

public interface MoreViewInterface extends JokeFavoriteViewInterface {
    /**
     * 显示添加标签的入口.
     */
    void showAddTag();

    /**
     * 显示取消收藏的按钮.
     */
    void showUnfavorite();
}
