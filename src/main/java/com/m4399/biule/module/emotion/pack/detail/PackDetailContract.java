/*
 * MVP contract for the pack detail screen: the view draws the header count, the collect and
 * download buttons and a one-time collect guide, and the presenter handles both button taps.
 */
package com.m4399.biule.module.emotion.pack.detail;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface PackDetailContract {

    interface View extends CollectionContract.View {

        void showEmotionCount(int count);

        void setCollectButton(int stringId, int drawableId, int backgroundId);

        void setDownloadButton(int stringId, int drawableId, int backgroundId);

        void setDownloadClickable(boolean clickable);

        void showCollectGuide();
    }

    interface Presenter extends CollectionContract.Presenter<View> {

        void onCollectClick();

        void onDownloadClick();
    }
}
