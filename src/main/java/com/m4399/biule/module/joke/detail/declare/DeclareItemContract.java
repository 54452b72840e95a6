/*
 * Contract between the declare row's view and its presenter. The view offers setters for the vote
 * counts, percent bar, tip, tag area and face drawables, plus the add-tag confirm dialog from
 * AddTagViewInterface. The presenter takes the vote and tag clicks and the tag-added event.
 */
package com.m4399.biule.module.joke.detail.declare;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.addtag.AddTagViewInterface;

public interface DeclareItemContract {
    interface View extends ItemContract.View, AddTagViewInterface {
        /**
         * 重置进度条
         */
        void setResetProgress();

        /**
         * 数据更新
         */
        void bindFunny(boolean isFunny, String countString);

        void bindUnfunny(boolean isUnfunny, String countString);

        /**
         * 根据logic更新UI
         */
        void bindAddTagVisible(boolean visible);

        void bindTagContainer(boolean visible);

        void setDeclareTipVisible(boolean visible);

        /**
         * 进度更新
         */
        void showFunnyProgress(int progress, int max, String progressString, boolean needAnim);

        /**
         * progress is still the funny share, while the label carries the unfunny share.
         */
        void showUnfunnyProgress(int progress, int max, String progressString, boolean needAnim);

        void setTagTitle(@StringRes int stringResId);

        void setFunnyAndUnfunnyDrawable(@DrawableRes int funnyDrawable, @DrawableRes int unfunnyDrawable);
    }

    interface Presenter extends ItemContract.Presenter<View, DeclareModel> {
        /**
         * 点击事件
         */
        void onFunnyClick();

        void onUnfunnyClick();

        void onAddTagClick();

        void onAddTagConfirmClick();

        void onEvent(AddTagSuccessEvent event);
    }
}
