/*
 * Contract between an emotion grid cell and its presenter, including the unfavorite flow for
 * deleted emotions.
 */
package com.m4399.biule.module.emotion;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.PhotoItemContract;

public interface EmotionItemContract {
    interface View extends ItemContract.View, PhotoItemContract.View {
        void showCollectedEmotion(final int nameResourceId, final int iconResourceId);

        void showOccupy(boolean visible);

        void showUnfavoriteDeletedEmotionDialog();
    }

    interface Presenter extends ItemContract.Presenter<View, EmotionItemModel> {
        /**
         * The position identifies the removed entry in the CollectionState event posted on
         * success.
         */
        void onUnfavoriteClick(int position);
    }
}
