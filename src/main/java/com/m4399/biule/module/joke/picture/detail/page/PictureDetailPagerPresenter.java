/*
 * Drives one page of a picture detail pager, which shows either a plain photo or a recommended
 * picture, and handles funny and unfunny votes on it. onCreate picks the mode from the argument
 * extra and fills the fields that every later call reads, so it must run first. attachView renders
 * the images, the counts and the percentage bar for a vote already cast. The click handlers update
 * the view at once, then send an AddFunnyRequest whose callbacks raise the model's count on
 * success or roll the vote state and the view back on failure.
 */
package com.m4399.biule.module.joke.picture.detail.page;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.app.PhotoUrls;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.AddFunnyRequest;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.module.joke.picture.detail.JokeIdEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class PictureDetailPagerPresenter
        extends BasePagePresenter<PictureDetailPagerContract.View>
        implements PictureDetailPagerContract.Presenter {
    /**
     * Percentages are whole numbers out of this scale and come from integer division, so they
     * truncate: 2 funny votes out of 3 gives 66.
     */
    private static final int PERCENT_SCALE = 100;

    /**
     * Set only when the argument is a PictureDetailPagerModel; the other two fields then stay null
     * and no votes are shown.
     */
    private PictureDetailPagerModel pagerModel;
    /**
     * The picture whose votes are shown and sent. It is taken from the recommended picture's
     * nested model, so it is null whenever recommendPicture is null.
     */
    private PictureModel funnyPicture;
    private PictureModel recommendPicture;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The extra holds either kind of SceneModel. A missing extra gives null, which fails the
        // instanceof test and leaves all three fields null, so every handler below returns early.
        SceneModel sceneModel = (SceneModel) arguments.get("com.m4399.biule.extra.PICTURE");
        if (sceneModel instanceof PictureDetailPagerModel) {
            pagerModel = (PictureDetailPagerModel) sceneModel;
        } else {
            recommendPicture = (PictureModel) sceneModel;
            if (null != recommendPicture) {
                funnyPicture = recommendPicture.getPictureModel();
            }
        }
    }

    @Override
    public void attachView(PictureDetailPagerContract.View view, boolean appear) {
        if (null != pagerModel) {
            Photo photo = pagerModel.getPhoto();
            view.loadImage(PhotoUrls.resolvePhotoUrl(photo), photo.isGif());
            // Touch dispatch is on for a plain photo page and off for a recommendation page, which
            // sets it after this block.
            view.setDispatchTouchEvent(true);
        }
        if (null != recommendPicture) {
            view.bindRecommentTitle(recommendPicture.getText());
            view.loadRecommedImage(PhotoUrls.resolvePhotoUrl(recommendPicture.getPhoto()));
            view.setDispatchTouchEvent(false);
        }
        if (null != funnyPicture) {
            view.bindFunny(false, funnyPicture.getFunnyCount() + "");
            view.bindUnfunny(false, funnyPicture.getUnfunnyCount() + "");
            getView().setDeclareTipVisible(true);
            // A picture with no votes gets no percentage, which also keeps the division below from
            // dividing by zero.
            if (0 != funnyPicture.getFunnyAndUnfunnyCount()) {
                // Example: 3 funny out of 4 votes gives 300 / 4 = 75.
                int funnyPercent = funnyPicture.getFunnyCount() * PERCENT_SCALE / funnyPicture.getFunnyAndUnfunnyCount();
                if (funnyPicture.isFunny()) {
                    getView().bindFunny(true, funnyPicture.getFunnyCount() + "");
                    getView().showFunnyProgress(funnyPercent, PERCENT_SCALE, funnyPercent + "%", false);
                    getView().setDeclareTipVisible(false);
                } else if (funnyPicture.isUnfunny()) {
                    getView().bindUnfunny(true, funnyPicture.getUnfunnyCount() + "");
                    // The unfunny bar takes the funny percentage as its progress but is labelled
                    // with the remainder, so 3 funny out of 4 shows progress 75 labelled 25%.
                    getView().showUnfunnyProgress(funnyPercent, PERCENT_SCALE, PERCENT_SCALE - funnyPercent + "%", false);
                    getView().setDeclareTipVisible(false);
                }
            }
        }
    }

    @Override
    public void onFunnyClick() {
        if (null == funnyPicture) {
            return;
        }
        // Only a picture with no vote yet may be voted on; any later tap just shows a tip.
        if (!funnyPicture.isFunnyNone()) {
            getView().showShortToast(R.string.already_declare_tip);
            return;
        }
        // The view is updated as if the vote already counted: with 3 funny out of 4, the bar shows
        // 4 of 5, which is 80%.
        int funnyCount = funnyPicture.getFunnyCount() + 1;
        int funnyTotal = funnyPicture.getFunnyAndUnfunnyCount() + 1;
        int funnyPercent = funnyCount * PERCENT_SCALE / funnyTotal;
        getView().showFunnyProgress(funnyPercent, PERCENT_SCALE, funnyPercent + "%", true);
        getView().bindFunny(true, funnyCount + "");
        getView().setDeclareTipVisible(false);

        AddFunnyRequest request = new AddFunnyRequest(funnyPicture.getJokeId(), true);
        // The vote state changes before the request returns; showFailure sets it back to -1.
        funnyPicture.setFunny(1);
        ApiManager
                .requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<AddFunnyRequest>(true) {
                    @Override
                    public void onSuccessFirst(AddFunnyRequest request) {
                        // The model's own count goes up only when the request succeeds, not when
                        // the view is updated.
                        funnyPicture.increaseFunnyCount();
                    }

                    @Override
                    public void showFailure(AddFunnyRequest request, String message, boolean isLogin) {
                        // Rolls back the early update. The state goes to -1 and both buttons are
                        // rebound unselected with the model's counts, which were never raised
                        // because onSuccessFirst did not run.
                        funnyPicture.setFunny(-1);
                        getView().bindFunny(false, funnyPicture.getFunnyCount() + "");
                        getView().bindUnfunny(false, funnyPicture.getUnfunnyCount() + "");
                        getView().setResetProgress();
                        // The request's message is toasted only when isLogin is false.
                        if (!isLogin) {
                            Biule.showShortToast(request.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onUnfunnyClick() {
        if (null == funnyPicture) {
            return;
        }
        if (!funnyPicture.isFunnyNone()) {
            getView().showShortToast(R.string.already_declare_tip);
            return;
        }
        // An unfunny vote adds to the total but not to the funny count. With 3 funny out of 4, the
        // percent is 300 / 5 = 60 and the label reads 40%.
        int funnyCount = funnyPicture.getFunnyCount();
        int funnyTotal = funnyPicture.getFunnyAndUnfunnyCount() + 1;
        int funnyPercent = funnyCount * PERCENT_SCALE / funnyTotal;
        getView().showUnfunnyProgress(funnyPercent, PERCENT_SCALE, PERCENT_SCALE - funnyPercent + "%", true);
        int unfunnyCount = funnyPicture.getUnfunnyCount() + 1;
        getView().bindUnfunny(true, unfunnyCount + "");
        getView().setDeclareTipVisible(false);

        AddFunnyRequest request = new AddFunnyRequest(funnyPicture.getJokeId(), false);
        funnyPicture.setFunny(0);
        ApiManager
                .requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<AddFunnyRequest>(true) {
                    @Override
                    public void onSuccessFirst(AddFunnyRequest request) {
                        // As with funny votes, the model count rises only when the request
                        // succeeds.
                        funnyPicture.increaseUnfunnyCount();
                    }

                    @Override
                    public void showFailure(AddFunnyRequest request, String message, boolean isLogin) {
                        funnyPicture.setFunny(-1);
                        getView().bindFunny(false, funnyPicture.getFunnyCount() + "");
                        getView().bindUnfunny(false, funnyPicture.getUnfunnyCount() + "");
                        getView().setResetProgress();
                        if (!isLogin) {
                            Biule.showShortToast(request.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRecommendPicture() {
        // Does nothing when the page is not a recommendation. Otherwise the recommended joke id is
        // posted on the main bus and the tap is recorded for analytics.
        if (null == recommendPicture) {
            return;
        }

        Buses.postStickyToMainBus(new JokeIdEvent(recommendPicture.getJokeId()));
        UmengAnalytics.onEvent("action_atlas_detail_ranrecommend");
    }
}
