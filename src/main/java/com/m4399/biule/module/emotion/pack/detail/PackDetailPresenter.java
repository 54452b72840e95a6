/*
 * Loads a pack's details page by page and drives the detail view. The first page sets the pack,
 * the header, the collect and download button states and possibly a guide, and every page becomes
 * grid items. Collecting updates the button at once, then sends a favorite request and reverts the
 * button on failure. Downloading saves each emotion image through the router into a folder named
 * after the pack, with PackDetailData's downloading flag blocking repeat taps. Two preference keys
 * record whether each guide has already been shown.
 */
package com.m4399.biule.module.emotion.pack.detail;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.file.StorageUtils;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.emotion.collection.FavoriteRequest;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PackDetailPresenter extends RecyclerListPresenter<PackDetailContract.View> implements
        PackDetailContract.Presenter {

    /**
     * Created in onCreate; its pack and emotions stay null until the first page arrives.
     */
    private PackDetailData data;
    /**
     * True until the view-collection guide has been shown; because the stored key is present
     * afterwards, it starts false on later screens.
     */
    private boolean collectionGuideNeeded;

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        setShowNoMore(false);
        // PackDetailActivity writes this key for scheme links.
        int packId = args.getInt("com.m4399.biule.extra.EMOTION_PACK_ID");
        data = new PackDetailData(packId);

        // Get preferences of guide
        PreferenceHelper preferencesHelper = PreferenceHelper.getInstance();
        // The key's presence, not its stored value, marks the guide as done, so writing false
        // still counts as done.
        collectionGuideNeeded = !preferencesHelper.hasKey("emotion.viewCollectionGuide");
    }

    @Override
    protected void loadPage(int page) {
        // Every page, the first and later ones alike, goes through PackDetailCallback.
        ApiManager.requestWithAuth(new PackDetailRequest(page, data.getPackId()), true)
                .subscribe(new PackDetailCallback());
    }

    @Override
    public void onCollectClick() {
        // Ignores taps until the first page has set the pack.
        if (data.getPack() == null) {
            return;
        }

        // Stops here when Doorbell.ring with the login door returns false.
        if (!Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            return;
        }

        UmengAnalytics.onEvent("action_emotion_pack_collect");
        final boolean collect = !data.getPack().isFavorite();
        // The button shows the new state before the server answers; the pack's own favorite flag
        // changes only in the success branch below.
        updateCollectButton(collect);

        ApiManager.request(new FavoriteRequest(data.getPackId(), true, collect))
                .subscribe(new ApiSubscriber<FavoriteRequest>() {
                    @Override
                    public void onFinish(FavoriteRequest request) {
                        // Code 1603 is handled the same as success, so the flag is still set to
                        // the requested state.
                        if (request.isSuccess() || request.getCode() == 1603) {
                            data.getPack().setFavorite(collect);

                            // On the first successful collect, the router shows the
                            // view-collection guide instead of the toast; the flag and the
                            // preference keep this to once.
                            if (collect && collectionGuideNeeded) {
                                // If it's first time collect, show guide
                                getRouter().showViewCollectionGuide();
                                collectionGuideNeeded = false;
                                PreferenceHelper.getInstance().putBoolean("emotion.viewCollectionGuide", false);
                            } else {
                                getView().showShortToast(collect ? R.string.favorited : R.string.unfavorited);
                            }
                        } else {
                            getView().showShortToast(request.getMessage());
                            // Reverts the button to match the pack's unchanged flag.
                            updateCollectButton(data.getPack().isFavorite());
                        }
                    }
                });
    }

    @Override
    public void onDownloadClick() {
        // The flag is set before downloadPack starts and cleared in both onCompleted and onError,
        // so taps during a download do nothing.
        if (!data.isDownloading()) {
            UmengAnalytics.onEvent("action_emotion_pack_download");
            getView().setDownloadButton(R.string.downloading, R.drawable.app_icon_download_outline_white,
                    R.drawable.app_selector_rect_round_secondary);
            data.setDownloading(true);
            downloadPack();
        }
    }

    private void downloadPack() {
        // Images go under a fixed folder plus the pack name; onResult checks the same folder under
        // StorageUtils.getSubDirectory to tell whether the pack is already downloaded.
        final String directory = "/爆笑一刻表情包/" + data.getPack().getName();
        // Only the emotions stored from the first page are downloaded; flatMap completes once
        // every inner download completes and errors as soon as any one fails.
        Observable.from(data.getEmotions())
                .flatMap(new Func1<Emotion, Observable<String>>() {
                    @Override
                    public Observable<String> call(Emotion emotion) {
                        // Each emotion's photo name is resolved to a full URL before the router
                        // downloads it into the directory.
                        String url = ApiEnvironment.resolveUrl(emotion.getPhoto().getPhotoName());
                        return getRouter().downloadImage(url, directory);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        data.setDownloading(false);
                        updateDownloadButton(true);
                        getView().showShortToast(R.string.image_downloaded, "/" + data.getPack().getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        data.setDownloading(false);
                        // On error the button returns to its clickable all-download state.
                        updateDownloadButton(false);
                        getView().showShortToast(Biule.toFailureMessage(e));
                    }

                    // Per-file results are ignored; only completion or error matters.
                    @Override
                    public void onNext(String file) {
                    }
                });
    }

    private void showCollectGuideOnce() {
        // Shown only for a pack that is not yet collected and only while the guide key is absent;
        // writing the key stops it from showing again.
        if (!data.getPack().isFavorite() && !PreferenceHelper.getInstance().hasKey("emotion.packCollectionGuide")) {
            getView().showCollectGuide();
            PreferenceHelper.getInstance().putBoolean("emotion.packCollectionGuide", false);
        }
    }

    private void updateDownloadButton(boolean finished) {
        // Finished makes the button unclickable; for example, true gives the downloaded text, a
        // solid icon and a gray background.
        getView().setDownloadClickable(!finished);
        if (finished) {
            getView().setDownloadButton(R.string.downloaded, R.drawable.app_icon_download_solid_white,
                    R.drawable.app_selector_rect_round_gray);
        } else {
            getView().setDownloadButton(R.string.all_download, R.drawable.app_icon_download_outline_white,
                    R.drawable.app_selector_rect_round_secondary);
        }
    }

    private void updateCollectButton(boolean collected) {
        if (collected) {
            getView().setCollectButton(R.string.favorited, R.drawable.app_icon_heart_solid_white,
                    R.drawable.app_selector_rect_round_gray);
        } else {
            getView().setCollectButton(R.string.favorite, R.drawable.app_icon_heart_outline_white,
                    R.drawable.app_selector_rect_round_secondary_yellow);
        }
    }

    private void buildItems(PackDetailRequest request) {
        List<AdapterItem> items = new ArrayList<>(request.getItems().size());

        // Add heading divider
        if (request.isFirstPage()) {
            items.add(DividerItem.create());
        }

        // Add emotions
        for (Emotion emotion : request.getItems()) {
            EmotionItemModel model = new EmotionItemModel(emotion);
            // Each emotion takes one cell of the fragment's four-column grid.
            model.setSpanSize(1);
            model.setGridDividerEnabled(true);
            items.add(model);
        }

        // fill blanks
        fillBlankItems(items, request.getItems().size(), 4);

        // Add bottom divider
        if (!request.isHasMore()) {
            items.add(DividerItem.create());
        }

        // Hands the built items and the request to the base list presenter.
        handleGenericResult(request, items);
    }

    private class PackDetailCallback extends ApiSubscriber<PackDetailRequest> {
        @Override
        public void showFailure(PackDetailRequest request, String content, boolean show) {
            // Failures go to the base handleFailure; the content and show arguments are not used
            // here.
            handleFailure(request);
        }

        @Override
        public void onResult(PackDetailRequest request) {
            // Header state comes only from the first page; later pages only add grid items.
            if (request.isFirstPage()) {
                data.setPack(request.getPack());
                data.setEmotions(request.getItems());
                // Update headers
                getView().showEmotionCount(data.getPack().getImageCount());
                getView().setTitle(data.getPack().getName());
                updateCollectButton(data.getPack().isFavorite());
                String path = StorageUtils.getSubDirectory("/爆笑一刻表情包") + "/" + data.getPack().getName();
                String[] list = new File(path).list();
                // The pack counts as downloaded when the folder exists and holds exactly the
                // pack's image count of files: 24 files for a 24-image pack disables the button,
                // while 23 files or a missing folder, whose list is null, leaves it active.
                updateDownloadButton(list != null && list.length == data.getPack().getImageCount());

                // Runs after the pack is stored, so it reads the fresh favorite flag.
                showCollectGuideOnce();
            }

            buildItems(request);
        }
    }
}
