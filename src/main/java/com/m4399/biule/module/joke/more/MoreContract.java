/*
 * Pairs the more-sheet presenter, which adds share handling, with its view, which adds favorite
 * callbacks and the add-tag and unfavorite toggles.
 */
package com.m4399.biule.module.joke.more;

import com.m4399.biule.app.Contract;
import com.m4399.biule.module.joke.favorite.JokeFavoriteViewInterface;
import com.m4399.biule.thirdparty.ShareContract;

public interface MoreContract {
    interface Presenter extends Contract.Presenter<View>, ShareContract.Presenter<View> {
    }

    interface View extends Contract.View, JokeFavoriteViewInterface {
        void showAddTag();

        void showUnfavorite();
    }
}
