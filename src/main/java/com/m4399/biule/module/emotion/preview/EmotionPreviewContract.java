/*
 * Pairs the preview presenter and view. Each extends the generic content contract and the shared
 * emotion action contract, so collect, download and chat come from the shared contract, and only
 * the pack entry is declared here.
 */
package com.m4399.biule.module.emotion.preview;

import com.m4399.biule.module.base.content.ContentContract;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.emotion.action.EmotionActionContract;

public interface EmotionPreviewContract {
    interface Presenter extends ContentContract.Presenter<View>, EmotionActionContract.CommonPresenter {
        void onPackClick();
    }

    interface View extends ContentContract.View<EmotionPreviewModel>, EmotionActionContract.View {
        void showEmotionPack(Photo photo, String name);
    }
}
