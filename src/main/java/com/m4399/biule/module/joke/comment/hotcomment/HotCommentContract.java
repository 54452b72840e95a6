/*
 * Pairs the hot-comment row's view and presenter: the presenter pushes a HotCommentData's comments
 * to the view, which reports page taps and photo taps by comment index.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import com.m4399.biule.module.base.recycler.ItemContract;

import java.util.List;

/**
 * 热门评论，界面
 */
public interface HotCommentContract {

    /**
     * 热门评论
     */
    interface Presenter extends ItemContract.Presenter<View, HotCommentData> {
        void onCommentPhotoClick(int position);

        void onClick();
    }

    /**
     * 热门评论
     */
    interface View extends ItemContract.View {
        void bindHotCommentItemList(List<HotCommentItemModel> items, HotCommentData data);
    }
}
