/*
 * Declares the emotion picker's view calls for the title, subtitle, header icon and the pack and
 * newest tab states, plus the presenter's two tab click handlers.
 */
package com.m4399.biule.module.emotion.collection.pick;

import com.m4399.biule.module.base.recycler.CollectionContract;

/**
 * 表情选择
 */
public interface EmotionPickContract {
    interface View extends CollectionContract.View {
        void setTitle(int mainTextId, int subtitleId);

        void setTitle(String string, int subtitleRes);

        void setIconVisible(boolean visible);

        void setIcon(String icon);

        void setIcon(int icon);

        /**
         * In the fragment, a selected tab also becomes unclickable.
         */
        void setPackSelected(boolean selected);

        void setNewestSelected(boolean selected);
    }

    interface Presenter extends CollectionContract.Presenter<EmotionPickContract.View> {
        void onPackClick();

        void onNewestClick();
    }
}
