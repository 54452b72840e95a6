/*
 * Contracts for the picture detail pager screen between its fragment and presenter.
 */
package com.m4399.biule.module.joke.picture.detail;

import android.view.MotionEvent;

import com.m4399.biule.module.base.content.ContentContract;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.module.joke.picture.PictureModel;

import java.util.List;

public interface PictureDetailContract {

    interface View extends ContentContract.View<PictureModel> {

        /**
         * Supplies the picture pages that back the pager.
         */
        void bindPicture(List<BasePictureModel> pictures);

        /**
         * Updates the page counter text from a position and a total.
         */
        void bindPicturePage(int currentPosition, int pictureCount);

        void bindTitle(String title);

        void bindIntro(String intro);

        void bindCommentCount(String commentCount);

        void showSaveFragment(String url);

        void showContent();

        void showTopContent();

        void hideContent();

        void dispatchTouchEvent(MotionEvent ev);

        void initCurrentPosition();

        /**
         * Turns the forwarding of touch events to the tap gesture detector on or off.
         */
        void updateDispatchTouch(boolean isDispatch);
    }

    interface Presenter extends ContentContract.Presenter<View> {

        void onShareClick();

        void onCommentClick();

        void onSaveClick();

        /**
         * Called on each page change with the overlays' current shown state.
         */
        void updatePicturePage(int currentPosition,boolean isShow);

    }
}
