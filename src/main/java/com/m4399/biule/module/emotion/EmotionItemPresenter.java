/*
 * Binds an EmotionItemModel to its cell and handles clicks. A click either sends the emotion to
 * the pick scene, asks to unfavorite a deleted emotion, opens the emotion action sheet, or follows
 * a URL. Unfavoriting sends a FavoriteRequest and reports success on the main bus. URL-jump clicks
 * are also logged to analytics.
 */
package com.m4399.biule.module.emotion;

import com.m4399.biule.R;
import com.m4399.biule.module.app.collection.CollectionState;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.emotion.collection.FavoriteRequest;
import com.m4399.biule.module.emotion.collection.pick.PickedEmotionEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.event.Buses;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class EmotionItemPresenter
        extends ItemPresenter<EmotionItemContract.View, EmotionItemModel>
        implements EmotionItemContract.Presenter {
    @Override
    protected void onBindItem(EmotionItemContract.View view, EmotionItemModel model) {
        // The collected tile returns here before getEmotion() is read, so it is bound without
        // needing an emotion.
        if (model.isCollected()) {
            getView().showCollectedEmotion(R.string.collected_emotion,
                    R.drawable.app_icon_collected_folder);
            return;
        }

        view.bindPhoto(model.getEmotion().getPhoto());

        String name = model.getEmotion().getName();
        // The name shows only for url-jump cells with a non-empty name.
        view.setLabel(model.isUrlJump() && !StringUtils.isEmpty(name), name);
        view.showOccupy(model.isOccupy());
    }

    @Override
    public void onItemClick() {
        // 收藏选择场景, 发送选中的表情.
        if (getScene() == 35) {
            Buses.postToSecondaryBus(new PickedEmotionEvent(getItem()));
            return;
        }

        // 已经被删除的表情.
        if (getItem().getEmotion().isDeleted()) {
            getView().showUnfavoriteDeletedEmotionDialog();
            return;
        }

        // 是否为跳转网页表情。
        if (!getItem().isUrlJump()) {
            UmengAnalytics.onEvent("action_emotion_single");
            getRouter().showEmotionAction(getItem());
            return;
        }
        // Only URL-jump clicks reach the module event, the URL start and logClick.
        UmengAnalytics.reportUmengEvent(getItem().getModuleEvent());
        getRouter().startUrl(getItem().getTargetUrl());
        logClick();
    }

    @Override
    public void onUnfavoriteClick(final int position) {
        FavoriteRequest request =
                new FavoriteRequest(getItem().getEmotion().getImageId(), getItem().isUrlJump(), false);
        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<FavoriteRequest>(true) {
                    @Override
                    public void onFinish(FavoriteRequest data) {
                        // Only success shows a toast and posts an event; a failed result does
                        // nothing here.
                        if (data.isSuccess()) {
                            getView().showShortToast(R.string.unfavorited);
                            Buses.postToMainBus(new CollectionState(true, position));
                        }
                    }
                });
    }

    /**
     * Logs per the item's event id. An empty name logs only the fight event. With eventId
     * "action_emotion_category_list", the feature is logged under that id and the name under
     * "action_emotion_pack". With "action_emotion_pack", the feature is skipped and only the name
     * is logged. Without a Umeng event, nothing is logged.
     */
    private void logClick() {
        String eventName = "";
        if (StringUtils.isEmpty(getItem().getEmotion().getName())) {
            UmengAnalytics.onEventParameter(
                    "action_emotion_fight", "feature", "项");
        } else if (getItem().hasUmengEvent()) {
            eventName = getItem().getEventId();
            if (!"action_emotion_pack".equals(eventName)) {
                UmengAnalytics.onEventParameter(eventName, "feature", "项");
            }
            if ("action_emotion_category_list"
                    .equals(eventName)) {
                eventName = "action_emotion_pack";
            }
            UmengAnalytics.onEventParameter(eventName,
                    "name", getItem().getEmotion().getName());
        }
    }
}
