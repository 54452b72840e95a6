/*
 * Pages through the user's favorites, either emotions or packs depending on the EMOTION_PACK
 * argument, and turns them into grid items. onCreate reads the flag and turns off the no-more and
 * empty states. loadPage sends a MyFavoriteRequest with is_package taken from the flag, and its
 * subscriber maps the results to items. An enabled CollectionState event removes the item at its
 * position and notifies the view, without a reload.
 */
package com.m4399.biule.module.emotion.collection;

import android.os.Bundle;

import com.m4399.biule.module.app.collection.CollectionState;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.emotion.page.EmotionPagePresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的表情列表
 */
public class CollectedEmotionsPresenter extends RecyclerListPresenter<CollectedEmotionsContract.View>
        implements CollectedEmotionsContract.Presenter {
    public static final String PAGE_ID = "page.emotion.collection.emotions";
    private static final int EMOTION_SPAN_COUNT = 4;
    private static final int EMOTION_PACK_SPAN_COUNT = 3;

    private int spanCount;
    private boolean isPack;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        isPack = arguments.getBoolean("com.m4399.biule.extra.EMOTION_PACK");
        spanCount = isPack ? EMOTION_PACK_SPAN_COUNT : EMOTION_SPAN_COUNT;

        setShowNoMore(false);
        setEmptyEnabled(false);
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEventParameter("action_collection_tab", "type", isPack ? "表情包" : "表情");
    }

    public void onEvent(CollectionState event) {
        if (event.isEnabled()) {
            // The event position is used as the index into the current data, which on the first
            // page includes the leading divider at index 0. The data is changed before
            // notifyItemRemoved so the adapter sees the shorter list.
            CollectionUtils.removeAt(getData(), event.getPosition());
            getView().notifyItemRemoved(event.getPosition());
        }
    }

    @Override
    protected void loadPage(int page) {
        MyFavoriteRequest api = new MyFavoriteRequest(page);
        // MyFavoriteRequest takes only the page, so the pack flag is added to its params here, as
        // 1 for packs and 0 for emotions.
        api.getParams().put("is_package", isPack ? "1" : "0");

        ApiManager.requestWithAuth(api, true)
                .subscribe(new MyFavoriteSubscriber());
    }

    private class MyFavoriteSubscriber extends ApiSubscriber<MyFavoriteRequest> {
        @Override
        public void onSuccess(MyFavoriteRequest request) {
            // An empty first page passes an empty list to the base handler, so no divider is shown
            // on its own.
            if (request.isFirstPageEmpty()) {
                handleGenericResult(request, new ArrayList<>(0));
                return;
            }

            List<AdapterItem> temporaryList = new ArrayList<>();
            // Only the first page starts with a divider; later pages append directly.
            if (request.isFirstPage()) {
                temporaryList.add(DividerItem.create());
            }

            for (Emotion emotion : request.getItems()) {
                // Packs go through the shared pack item factory with the pack analytics name,
                // while single emotions are wrapped directly.
                EmotionItemModel item = isPack ?
                        EmotionPagePresenter.createEmotionItem(emotion, "action_emotion_pack") :
                        new EmotionItemModel(emotion);
                // Every item spans one column and draws grid dividers, whichever way it was built.
                item.setSpanSize(1);
                item.setGridDividerEnabled(true);

                temporaryList.add(item);
            }

            handleGenericResult(request, temporaryList);
        }

        @Override
        public void showFailure(MyFavoriteRequest request, String error, boolean show) {
            handleFailure(request);
        }
    }
}
