/*
 * Defines the contract for the single-emotion action sheet: the view shows a photo and a collect
 * button, and the presenter reacts to share, collect, download and chat taps.
 */
package com.m4399.biule.module.emotion.action;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.app.Contract;
import com.m4399.biule.module.base.recycler.photo.Photo;

public interface EmotionActionContract {

    interface Presenter extends Contract.Presenter<EmotionActionContract.View>,
            CommonPresenter {
        void onWechatClick();

        void onQqClick();
    }

    /**
     * Holds the actions that have no share target; Presenter adds the two share callbacks on top
     * of these.
     */
    interface CommonPresenter {
        void onCollectClick();

        void onDownloadClick();

        void onChatClick();
    }

    interface View extends Contract.View {
        void loadPhoto(Photo photo);

        /**
         * @param textResourceId {@link com.m4399.biule.R.string#favorite} or {@link com.m4399.biule.R.string#favorited}.
         */
        void setCollectButton(@StringRes int textResourceId, @DrawableRes int iconResourceId);
    }
}
