/*
 * Loads one picture joke's details by id and feeds them to the detail view. onCreate takes the id
 * from the arguments, and loadContent sends an authenticated request. When the request finishes,
 * the presenter stores the picture and its page models, then binds the pages, page counter, title,
 * comment count and the first page's intro. updatePicturePage records the pager's current
 * position, which onSaveClick later uses to pick the photo to save. A JokeIdEvent swaps the id and
 * runs loadContent again. The comment and share clicks do nothing until a load has produced a
 * picture.
 */
package com.m4399.biule.module.joke.picture.detail;

import android.os.Bundle;

import com.m4399.biule.app.PhotoUrls;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.joke.comment.picturecomment.PictureCommentActivity;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;
import com.m4399.biule.module.joke.more.MoreFragment;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.module.joke.picture.detail.page.PictureDetailPagerModel;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.List;

public class PictureDetailPresenter extends ContentPresenter<PictureDetailContract.View, PictureModel>
        implements PictureDetailContract.Presenter {

    private PictureModel picture;
    private int jokeId;
    private List<BasePictureModel> pictureModels;
    /**
     * Zero-based pager index; the page label shows it plus one.
     */
    private int currentPosition = 0;
    /**
     * Stays 0 until a load returns a non-empty list, so updatePicturePage skips the page label
     * before then.
     */
    private int pictureCount;

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when the key is absent, so a missing extra requests joke id 0.
        jokeId = args.getInt("com.m4399.biule.extra.JOKE_ID");
        setShowLoading(true);
    }

    @Override
    protected void loadContent() {
        // Hides content, resets the view's position and stops touch dispatch while the request is
        // in flight; onFinish turns dispatch back on.
        getView().hideContent();
        getView().initCurrentPosition();
        getView().updateDispatchTouch(false);
        ApiManager.requestWithAuth(new PictureDetailRequest(jokeId), true)
                .subscribe(new ApiSubscriber<PictureDetailRequest>() {
                    @Override
                    public void onFinish(PictureDetailRequest request) {
                        picture = request.getPicture();
                        // A null picture leaves pictureModels null, so the binding block below is
                        // skipped but content is still shown.
                        pictureModels = picture != null ? picture.getPictureDetailModels() : null;
                        if (pictureModels != null && !pictureModels.isEmpty()) {
                            pictureCount = pictureModels.size();
                            getView().bindPicture(pictureModels);
                            // The label is 1-based: with 5 models it starts as page 1 of 5.
                            getView().bindPicturePage(1, pictureCount);
                            getView().bindTitle(picture.getText());
                            getView().bindCommentCount(picture.getCommentCount() + "");
                            // Only the first page's intro is bound here; later pages get theirs
                            // from updatePicturePage as the pager moves.
                            BasePictureModel model = pictureModels.get(0);
                            if (model instanceof PictureDetailPagerModel) {
                                PictureDetailPagerModel pictureDetail = (PictureDetailPagerModel) model;
                                getView().bindIntro(pictureDetail.getIntro());
                            }
                        }
                        retry();
                        // Shown and re-enabled even when the list came back empty.
                        getView().showContent();
                        getView().updateDispatchTouch(true);
                    }

                    @Override
                    public void showFailure(PictureDetailRequest request, String message, boolean show) {
                        // The server-failure and network-error paths both go to handleFailure with
                        // the message.
                        handleFailure(message);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        handleFailure(message);
                    }
                });
    }

    /**
     * Example: position 2 with 5 pictures binds page 3 of 5. The size check skips positions past
     * the list, including a list that is still null before the first load.
     */
    @Override
    public void updatePicturePage(int currentPosition, boolean showBottomContent) {
        this.currentPosition = currentPosition;
        if (pictureCount > 0) {
            getView().bindPicturePage(currentPosition + 1, pictureCount);
        }
        if (pictureModels != null && pictureModels.size() > currentPosition) {
            BasePictureModel mode = pictureModels.get(currentPosition);
            if (mode instanceof PictureDetailPagerModel) {
                PictureDetailPagerModel pictureDetail = (PictureDetailPagerModel) mode;
                getView().bindIntro(pictureDetail.getIntro());
                // Only pager-model pages honour showBottomContent; a PictureModel page always
                // hides the bottom content and shows the top.
                if (showBottomContent) {
                    getView().showContent();
                } else {
                    getView().hideContent();
                }
            }

            if (mode instanceof PictureModel) {
                getView().hideContent();
                getView().showTopContent();
            }
        }
    }

    @Override
    public void onSaveClick() {
        // Only a pager model carries a photo, so other pages open no save dialog, though the
        // analytics event is still logged.
        if (pictureModels != null && pictureModels.size() > currentPosition) {
            BasePictureModel mode = pictureModels.get(currentPosition);
            if (mode instanceof PictureDetailPagerModel) {
                PictureDetailPagerModel pictureDetail = (PictureDetailPagerModel) mode;
                String url = PhotoUrls.resolvePhotoUrl(pictureDetail.getPhoto());
                getView().showSaveFragment(url);
            }
        }
        UmengAnalytics.onEvent("action_atlas_detail_picdl");
    }

    @Override
    public void onCommentClick() {
        // Null until a load succeeds, so an early tap is ignored.
        if (picture != null) {
            PictureCommentActivity.start(picture.getJokeId(), getView().getStarter());
            UmengAnalytics.onEvent("action_atlas_detail_cicon");
        }
    }

    @Override
    public void onShareClick() {
        if (picture != null) {
            MoreFragment.show(picture);
            UmengAnalytics.onEvent("action_atlas_detail_share");
        }
    }

    /**
     * The view enters its loading state and the id is replaced before loadContent, so the new
     * request uses the new id.
     */
    public void onEvent(JokeIdEvent event) {
        if (event != null) {
            getView().onLoadStart();
            jokeId = event.getJokeId();
            loadContent();
        }
    }

    /**
     * The event's contents are unused; it only toggles the favorite state of the loaded picture,
     * passing the picture's deleted flag.
     */
    public void onEvent(JokeFavoriteHelper event) {
        if (picture != null) {
            JokeFavoriteHelper.toggleFavorite(this, picture, picture.isDeleted());
        }
    }
}
