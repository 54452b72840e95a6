/*
 * Defines what the picture pager page's presenter and view exchange. The presenter gets the funny,
 * unfunny and recommendation clicks. The view loads images, binds vote counts, draws vote
 * progress, shows the recommendation panel and sets touch dispatch.
 */
package com.m4399.biule.module.joke.picture.detail.page;

import android.support.annotation.DrawableRes;

import com.m4399.biule.app.Contract;

public interface PictureDetailPagerContract {
    interface Presenter extends Contract.Presenter<View> {
        void onFunnyClick();

        void onUnfunnyClick();

        void onRecommendPicture();
    }

    interface View extends Contract.View {
        void loadImage(String url, boolean isGif);

        void loadRecommedImage(String url);

        void bindFunny(boolean isTop, String funnyCount);

        void bindUnfunny(boolean isTop, String unFunnyCount);

        void bindRecommentTitle(String Title);

        void setResetProgress();

        void showRecommend();

        /**
         * progress is drawn against max, and percent is the text shown beside the bar.
         */
        void showUnfunnyProgress(final int progress, final int max, final String percent, final boolean animated);

        void showFunnyProgress(final int progress, final int max, final String percent, final boolean animated);

        /**
         * Sets the drawables the vote buttons show once their animation ends.
         */
        void setFunnyAndUnfunnyDrawable(@DrawableRes int funnyDrawable, @DrawableRes int unFunnyDrawable);

        void setDeclareTipVisible(boolean isVisible);

        void setDispatchTouchEvent(boolean isDispatchTouchEvent);
    }
}
