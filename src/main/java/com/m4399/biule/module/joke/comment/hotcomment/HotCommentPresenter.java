/*
 * Handles taps on a hot-comment row. A photo tap opens the tapped comment's image or emoji
 * preview, and a tap elsewhere opens either the picture comment screen or the joke's comment list.
 * Binding passes the data's comment list and the data itself to the view.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.joke.comment.picturecomment.PictureCommentActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 热评
 */
public class HotCommentPresenter extends ItemPresenter<HotCommentContract.View, HotCommentData> implements HotCommentContract.Presenter {
    @Override
    protected void onBindItem(HotCommentContract.View view, HotCommentData data) {
        view.bindHotCommentItemList(data.getItems(), data);
    }

    @Override
    public void onCommentPhotoClick(int position) {
        // The position is the comment index the view computed from the pager page, so it must lie
        // within the item list.
        HotCommentData holder = getItem();
        HotCommentItemModel model = holder.getItems().get(position);

        int emojiId = model.getComment_emoji();
        String url = model.getComment_img();

        // Emoji images go to the emotion preview with their id. Ordinary photos log an analytics
        // event and open the image viewer with both the resolved URL and the raw one.
        if (emojiId > 0) {
            EmotionPreviewActivity.start(emojiId, url, getView().getStarter());
        } else {
            UmengAnalytics.onEvent("action_joke_hotcomment_picture");
            ImageViewer.showSubjectImage(model.getComment_id(), ApiEnvironment.resolveUrl(url), url);
        }
    }

    @Override
    public void onClick() {
        HotCommentData holder = getItem();
        int jokeId = holder.getJokeId();
        // The picture flag set when the data was attached decides the target screen; only the
        // joke-detail path logs an event.
        if (holder.isPicture()) {
            PictureCommentActivity.start(jokeId, getView().getStarter());
        } else {
            JokeDetailActivity.startComment(jokeId, getView().getStarter());
            UmengAnalytics.onEvent("action_joke_hotcomment");
        }
    }
}
