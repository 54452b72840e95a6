/*
 * Drives the preview screen. onCreate builds the model from the emotion id argument. loadContent
 * then requests the preview for that id, stores the emotion and pack only on success, and passes
 * the request to onResponse. When the model is reported loaded, notifyLoaded hands it to
 * showResult. The click handlers log an analytics event and then delegate to the
 * EmotionActionPresenter helpers or the router, reading the emotion or pack from the model.
 */
package com.m4399.biule.module.emotion.preview;

import android.os.Bundle;

import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.emotion.action.EmotionActionContract;
import com.m4399.biule.module.emotion.action.EmotionActionPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class EmotionPreviewPresenter
        extends ContentPresenter<EmotionPreviewContract.View, EmotionPreviewModel>
        implements EmotionPreviewContract.Presenter {

    @Override
    protected void notifyLoaded(EmotionPreviewModel data) {
        showResult(data);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // 读取参数
        int emotionId = arguments.getInt("com.m4399.biule.extra.EMOTION_ID");
        setData(new EmotionPreviewModel(emotionId));
    }

    @Override
    protected void loadContent() {
        EmotionPreviewRequest request = new EmotionPreviewRequest();
        // The id is sent as a string under "img_id"; for id 42 the parameter value is "42".
        request.getParams().put("img_id", "" + getData().getEmotionId());
        ApiManager.request(request).subscribe(new ApiSubscriber<EmotionPreviewRequest>() {
            @Override
            public void onFinish(EmotionPreviewRequest request) {
                // On failure the model keeps its previous emotion and pack. onResponse still
                // receives the request, so the base class sees failures as well as successes.
                if (request.isSuccess()){
                    getData().setEmotionAndPack(request.getEmotion(), request.getPack());
                }
                EmotionPreviewPresenter.this.onResponse(request);
            }
        });
    }

    protected void showResult(EmotionPreviewModel data) {
        // The collect button is drawn from the emotion's current favorite flag.
        EmotionActionPresenter.updateCollectButton((EmotionActionContract.View) getView(), data.getEmotion().isFavorite());
        getView().loadPhoto(data.getEmotion().getPhoto());
        getView().showEmotionPack(data.getPack().getPhoto(), data.getPack().getName());
    }

    @Override
    public void onPackClick() {
        UmengAnalytics.onEvent("action_emotion_preview_pack");
        getRouter().startEmotionPackDetail(getData().getPack().getPackId());
    }

    @Override
    public void onCollectClick() {
        // The label depends on the state before the toggle: an emotion that is not a favorite logs
        // the collect label, and a favorite logs the cancel label.
        UmengAnalytics.onEventParameter("action_emotion_preview", "feature", !getData().getEmotion().isFavorite() ? "收藏表情" : "取消收藏表情");
        EmotionActionPresenter.collectEmotion((EmotionActionContract.View) getView(), getData().getEmotion());
    }

    @Override
    public void onDownloadClick() {
        UmengAnalytics.onEventParameter("action_emotion_preview", "feature", "下载表情");
        // The download helper receives both the view and this presenter, while the collect helper
        // above receives only the view.
        EmotionActionPresenter.downloadEmotion((EmotionActionContract.View) getView(), this, getData().getEmotion());
    }

    @Override
    public void onChatClick() {
        UmengAnalytics.onEventParameter("action_emotion_preview", "feature", "聊天分享表情");
        EmotionActionPresenter.startChat(this, getData().getEmotion());
    }
}
