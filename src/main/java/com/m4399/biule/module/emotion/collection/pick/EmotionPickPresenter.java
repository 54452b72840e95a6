/*
 * Drives the emotion picker through four list modes: collected emotions, collected packs, newest
 * packs and the emotions in one pack. tabMode holds the current mode and loadPage dispatches on
 * it, so every switch sets tabMode, and packIndex for a pack, before calling refresh. Tab clicks
 * come from the fragment and item taps arrive as PickedEmotionEvent. Each path updates the header
 * through updateTabs and the icon and title setters. All three loaders share
 * EmotionListSubscriber, whose pack flag decides how items are built.
 */
package com.m4399.biule.module.emotion.collection.pick;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.EmotionConstants;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.emotion.category.detail.CategoryDetailRequest;
import com.m4399.biule.module.emotion.collection.MyFavoriteRequest;
import com.m4399.biule.module.emotion.page.EmotionPagePresenter;
import com.m4399.biule.module.emotion.pack.detail.PackDetailRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class EmotionPickPresenter extends RecyclerListPresenter<EmotionPickContract.View>
        implements EmotionPickContract.Presenter {
    public static final String PAGE_ID = "page.emotion.collection.pick";

    private boolean isChatScene;

    /**
     * Starts as TAB_MODE_COLLECTION; only onPackClick, onNewestClick and onEvent change it.
     */
    private int tabMode;
    /**
     * Holds the pack id of the last tapped pack item, and is read only in
     * TAB_MODE_EMOTION_IN_PACK.
     */
    private int packIndex;
    private static final int TAB_MODE_COLLECTION = 1;
    private static final int TAB_MODE_PACK = 2;
    private static final int TAB_MODE_EMOTION_IN_PACK = 3;
    private static final int TAB_MODE_NEWEST = 4;

    public EmotionPickPresenter() {
        tabMode = TAB_MODE_COLLECTION;

        // These are set once in the constructor, so the no-more footer and empty state stay off in
        // all four modes.
        setShowNoMore(false);
        setEmptyEnabled(false);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        // A missing argument counts as the comment scene, which picks the comment analytics event
        // names and the add-emotion subtitle.
        isChatScene = arguments.getBoolean("com.m4399.biule.extra.EMOTION_COLLECTION_PICK_SCENE", false);
    }

    @Override
    public void attachView(EmotionPickContract.View view, boolean recreate) {
        super.attachView(view, recreate);

        // Puts the header in the collection state: icon shown, neither tab selected and the
        // collected-emotion title.
        updateTabs(false, false);
    }

    @Override
    protected void loadPage(int page) {
        // A tabMode outside the four constants loads nothing.
        switch (tabMode) {
            case TAB_MODE_COLLECTION:
                loadCollected(page, false);
                break;
            case TAB_MODE_PACK:
                loadCollected(page, true);
                break;
            case TAB_MODE_EMOTION_IN_PACK:
                loadPack(page, packIndex);
                break;
            case TAB_MODE_NEWEST:
                loadNewest(page);
                break;
        }
    }

    @Override
    public void onPackClick() {
        trackTab("表情包Tab");

        updateTabs(true, false);
        getView().setIconVisible(false);
        getView().setIcon(R.drawable.app_icon_heart_yellow);
        // tabMode must be set before refresh, because loadPage reads it to choose the request.
        tabMode = TAB_MODE_PACK;

        refresh();
    }

    private void trackTab(String tab) {
        // The event name depends on the scene, and the tab label goes in the feature parameter.
        UmengAnalytics.onEventParameter(isChatScene ? "action_im_chat_emotion_pack" :
                "action_joke_comment_emotion_pack", "feature", tab);
    }

    @Override
    public void onNewestClick() {
        trackTab("最新Tab");

        updateTabs(false, true);
        getView().setIconVisible(false);
        getView().setIcon(R.drawable.app_icon_heart_yellow);
        tabMode = TAB_MODE_NEWEST;

        refresh();
    }

    public void onEvent(PickedEmotionEvent event) {
        // An item that is not a URL jump logs a pick event and closes the picker; the other two
        // branches switch the list mode instead.
        if (!event.getItem().isUrlJump()) {
            UmengAnalytics.onEvent(isChatScene ? "action_im_chat_emotion_pack_pick" : "action_joke_comment_emotion_pack_pick");
            getRouter().exit();
        } else if (event.getItem().isCollected()) {
            trackTab("收藏的表情");

            updateTabs(false, false);
            tabMode = TAB_MODE_COLLECTION;

            refresh();
        } else {
            trackTab("表情包项");

            updateTabs(false, false);
            getView().setIconVisible(true);
            getView().setIcon(event.getItem().getEmotion().getPhoto().getSuffixedUrl());
            tabMode = TAB_MODE_EMOTION_IN_PACK;
            packIndex = event.getItem().getEmotion().getPackId();
            // updateTabs has just set the collected title, so this call must come after it for the
            // pack name to show.
            getView().setTitle(event.getItem().getEmotion().getName(), getSubtitleRes());

            refresh();
        }

    }

    private int getSubtitleRes() {
        return isChatScene ? R.string.click_emotion_to_send_to_friends : R.string.click_to_add_emotion;
    }

    private void updateTabs(boolean pack, boolean newest) {
        // The icon shows only when neither tab is selected; for example, updateTabs(true, false)
        // hides it and selects the pack tab.
        getView().setIconVisible(!pack && !newest);
        getView().setPackSelected(pack);
        getView().setNewestSelected(newest);

        // newest is checked first, so a call with both flags true shows the newest title.
        if (newest) {
            getView().setTitle(R.string.newest_emotion_pack, R.string.newest_emotion_pack_are_here);
        } else if (pack) {
            getView().setTitle(R.string.collected_emotion_pack, R.string.collected_emotion_and_pack_are_here);
        } else {
            getView().setTitle(R.string.collected_emotion, getSubtitleRes());
        }
    }

    @Override
    protected void onLoadRetry() {
        // On retry the picker opens the newest category list, using -2, which
        // CategoryDetailRequest maps to the new type, and then closes itself instead of reloading.
        getRouter().startUrl(EmotionConstants.buildCategoryUrl(-2, "最新表情"));
        getRouter().exit();
    }

    /**
     * Both collected modes use MyFavoriteRequest; the is_package param picks packs or single
     * emotions, and the subscriber's pack flag is given the same value.
     */
    private void loadCollected(int page, boolean isPack) {
        MyFavoriteRequest api = new MyFavoriteRequest(page);
        api.getParams().put("is_package", isPack ? "1" : "0");

        ApiManager.requestWithAuth(api, true)
                .subscribe(new EmotionListSubscriber<>(isPack));
    }

    private void loadPack(int page, int packId) {
        // Emotions inside a pack are built as plain items, with the pack flag false.
        PackDetailRequest api = new PackDetailRequest(page, packId);

        ApiManager.requestWithAuth(api, true)
                .subscribe(new EmotionListSubscriber<>(false));
    }

    private void loadNewest(int page) {
        // -2 maps to the new list in CategoryDetailRequest.create, and its results are built as
        // pack items.
        CategoryDetailRequest api = CategoryDetailRequest.create(-2, page);

        ApiManager.requestWithAuth(api, true)
                .subscribe(new EmotionListSubscriber<>(true));
    }

    /**
     * Generic over the request type so one subscriber serves the favorites, pack detail and
     * category requests.
     */
    private class EmotionListSubscriber<T extends PagedRequest<Emotion>> extends ApiSubscriber<T> {
        private boolean isPack;

        private EmotionListSubscriber(boolean isPack) {
            this.isPack = isPack;
        }

        @Override
        public void onSuccess(T request) {
            List<AdapterItem> temporaryList = new ArrayList<>();

            // Only the first page of collected packs gets a leading entry with a null emotion that
            // is marked collected, which onEvent treats as the way back to the collected emotions
            // list.
            if (request.isFirstPage() && isPack && request instanceof MyFavoriteRequest) {
                EmotionItemModel item = new EmotionItemModel(null, true);
                item.setCollected(true);
                temporaryList.add(item);
            }
            for (Emotion emotion : request.getItems()) {
                // Pack mode uses the shared pack item factory with the pack analytics name, while
                // other modes wrap each emotion directly.
                EmotionItemModel item = isPack ?
                        EmotionPagePresenter.createEmotionItem(emotion, "action_emotion_pack") :
                        new EmotionItemModel(emotion);

                temporaryList.add(item);
            }

            handleGenericResult(request, temporaryList);
        }

        @Override
        public void showFailure(T request, String error, boolean show) {
            handleFailure(request);
        }
    }

}
