/*
 * Drives the emotion action sheet and exposes static helpers for collecting, downloading and
 * starting a chat with an emotion; each helper takes the view or presenter it needs as an
 * argument. onCreate reads the EmotionItemModel from the fragment arguments and resolves the photo
 * URL once, and attachView then loads the photo and sets the collect button from the current
 * favorite flag. Each click logs an analytics event before acting, and collect and chat must first
 * pass the login door. Results arrive asynchronously and are reported as MessageEvents on the main
 * bus.
 */
package com.m4399.biule.module.emotion.action;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.m4399.biule.R;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.Contract;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.MessageEvent;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.emotion.collection.FavoriteRequest;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.emotion.EmotionMessage;
import com.wujilin.doorbell.Doorbell;

import rx.Subscriber;

public class EmotionActionPresenter
        extends BasePagePresenter<EmotionActionContract.View>
        implements StickyEventRegister, EmotionActionContract.Presenter {
    /**
     * Set in onCreate; every click handler dereferences it, so the arguments must hold the item.
     */
    private EmotionItemModel emotionItem;
    private String imagePath;

    @Override
    public void onCreate(Bundle arguments, Bundle savedState) {
        emotionItem = (EmotionItemModel) arguments.getParcelable("com.m4399.biule.extra.EMOTION_ITEM_MODEL");

        // Calculate photo url which need to transfer to third party application.
        imagePath = ApiEnvironment.resolveUrl(emotionItem.getEmotion().getPhoto().getPhotoName());
    }

    @Override
    public void attachView(EmotionActionContract.View view, boolean firstAttach) {
        getView().loadPhoto(emotionItem.getEmotion().getPhoto());
        updateCollectButton(view, emotionItem.getEmotion().isFavorite());
    }

    @Override
    public void onCollectClick() {
        // The event name reflects the state before the toggle: an emotion that is already a
        // favorite logs the discollect event.
        UmengAnalytics.onEvent(emotionItem.getEmotion().isFavorite()
                ? "action_emotion_single_discollect"
                : "action_emotion_single_collect");
        collectEmotion(getView(), emotionItem.getEmotion());
    }

    @Override
    public void onQqClick() {
        UmengAnalytics.onEvent("action_emotion_single_qq");
        getRouter().shareImageToQq(imagePath);
    }

    @Override
    public void onWechatClick() {
        UmengAnalytics.onEvent("action_emotion_single_wechat");
        getRouter().shareImageToWechat(imagePath, true);
    }

    @Override
    public void onDownloadClick() {
        UmengAnalytics.onEvent("action_emotion_single_download");
        downloadEmotion(getView(), this, emotionItem.getEmotion());
    }

    @Override
    public void onChatClick() {
        UmengAnalytics.onEvent("action_emotion_single_chat");
        startChat(this, emotionItem.getEmotion());
    }


    /**
     * Optimistic toggle: the button flips at once, and the request's outcome decides whether the
     * emotion's flag follows or the button is flipped back. For a favorite emotion, collect is
     * false and the button shows the uncollected state; a failed response restores the favorited
     * button, and the flag stays true.
     */
    public static void collectEmotion(final EmotionActionContract.View view, final Emotion emotion) {
        // When ring returns false, nothing is toggled or sent.
        if (!Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            return;
        }

        final boolean collect = !emotion.isFavorite();
        updateCollectButton(view, collect);

        final FavoriteRequest request = new FavoriteRequest(emotion.getImageId(), false, collect);
        ApiManager
                .request(request)
                .subscribe(new ApiSubscriber<FavoriteRequest>() {
                    @Override
                    public void onFinish(FavoriteRequest response) {
                        // Code 1603 is handled like success, so the local flag and the message
                        // follow the requested state.
                        if (response.isSuccess() || response.getCode() == 1603) {
                            // Update the emotion after collect successfully.
                            emotion.setFavorite(collect);
                            @StringRes int resource = collect ? R.string.favorited : R.string.unfavorited;
                            Buses.postToMainBus(new MessageEvent(resource, new Object[0]));
                        } else {
                            Buses.postToMainBus(new MessageEvent(response.getMessage()));
                            // Update the button since it fails to collect this emotion.
                            updateCollectButton(view, !collect);
                        }
                    }
                });
    }

    /**
     * The icon shows the opposite action: a collected emotion gets the unfavorite icon and an
     * uncollected one the favorite icon, while the text names the current state.
     */
    public static void updateCollectButton(EmotionActionContract.View view, boolean collected) {
        view.setCollectButton(
                collected ? R.string.favorited : R.string.favorite,
                collected ? R.drawable.app_selector_icon_share_unfavorite : R.drawable.app_selector_icon_share_favorite
        );
    }

    public static void startChat(Contract.Presenter presenter, final Emotion emotion) {
        if (!Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            return;
        }

        // Posted as sticky and before the route call, so a subscriber that registers after
        // startConversation can still receive it.
        Buses.postStickyToSecondaryBus(EmotionMessage.fromEmotion(emotion));
        presenter.getRouter().startConversation();
    }

    public static void downloadEmotion(
            final EmotionActionContract.View view,
            final Contract.Presenter presenter,
            final Emotion emotion
    ) {
        // The toast is shown before the download starts, whatever the outcome.
        view.showShortToast(R.string.start_download);

        // Resolved from the emotion passed in rather than a stored path, so this helper works for
        // any emotion.
        String path = ApiEnvironment.resolveUrl(emotion.getPhoto().getPhotoName());
        final String directory = "/爆笑一刻表情包";

        presenter
                .getRouter()
                .downloadImage(path, directory)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        String path = (String) o;
                        onDownloaded(path);
                    }

                    public void onDownloaded(String path) {
                    }

                    @Override
                    public void onCompleted() {
                        // The success message carries the directory, not the saved file path.
                        Buses.postToMainBus(new MessageEvent(R.string.image_downloaded, directory));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Buses.postToMainBus(new MessageEvent(Biule.toFailureMessage(e), new Object[0]));
                    }
                });
    }
}
