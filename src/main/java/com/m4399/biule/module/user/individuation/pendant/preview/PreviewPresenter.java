/*
 * Drives the pendant preview in one of two modes, chosen by the power extra. With a power of zero
 * or more, the urls come from the extras and the button depends on the user's faction total and
 * current pendant. With a negative power, CoverReviewRequest loads the pendant by id and fills the
 * urls and PreviewInfo, and server time plus received state set the button; onResume reloads it.
 * Accepting calls setCover, which sends SetCoverRequest, updates the cached individuation and
 * posts a PendantEvent.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 预览
 */
public class PreviewPresenter extends ContentPresenter<PreviewContract.View, Void> implements PreviewContract.Presenter {
    /**
     * These urls are kept raw. They are resolved only when handed to the view, and after a set
     * they are stored raw in the individuation and the event.
     */
    private String purfle;
    private String headgear;
    private int pendantId;
    private int pendantPower;
    /**
     * Stays null until loadActivityPendant finishes.
     */
    private PreviewInfo info;

    @Override
    public void onCreate(Bundle extra, Bundle savedInstanceState) {
        pendantId = extra.getInt("com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_ID");
        // A missing power defaults to 0 and missing urls default to empty strings, which is what a
        // scheme launch gets for the urls.
        pendantPower = extra.getInt("com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_POWER", 0);
        purfle = extra.getString("com.m4399.biule.extra.USER_INDIVIDUATION_PURFLE", "");
        headgear = extra.getString("com.m4399.biule.extra.USER_INDIVIDUATION_HEARGEAR", "");
    }

    @Override
    protected void loadContent() {
        retry();

        UserInfo profile = UserManager.getInstance().getUserInfo();
        getView().showAvatar(profile.getAvatarUrl());
        getView().showUsername(profile.getNickname());
        getView().showVerifyIcon(profile.getVerify().getIconResource());
        // showFaction is called only when the user has a faction.
        if (profile.getFaction().hasFaction()) {
            getView().showFaction(profile.getFaction().getPendantResId());
        }

        // a negative power means the pendant comes from an activity and has to be loaded
        if (pendantPower < 0) {
            loadActivityPendant();

        } else {
            getView().showPurfle(ApiEnvironment.resolveUrl(purfle));
            getView().showHeadgear(ApiEnvironment.resolveUrl(headgear));
            // Id 0 is treated as no headgear: the no-headgear tip replaces the power text, and the
            // power tip is hidden.
            if (pendantId == 0) {
                getView().showNoHeadgearTip();
                getView().hidePowerTip();

            } else {
                getView().showTip(Biule.getStringResource(R.string.pendant_kindly_tip, pendantPower));
            }

            // Power is checked first. With a faction total of 50 and a power of 100, the button
            // shows the unlock text and is disabled even if this pendant is the current one. Only
            // after that does an equal current id show already set.
            if (UserManager.getInstance().getFactionTotal() < pendantPower) {
                getView().showButtonEnable(false);
                getView().showButton(Biule.getStringResource(R.string.power_unlock_template, pendantPower));

            } else if (UserManager.getInstance().getUserInfo().getIndividuation().getPendantId() == pendantId) {
                getView().showButton(Biule.getStringResource(R.string.already_set));
                getView().showButtonEnable(false);

            } else {
                getView().showButton(Biule.getStringResource(R.string.immediately_use));
                getView().showButtonEnable(true);
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads only when isPaused() is true and the pendant is an activity one, so coming back
        // to the screen refreshes the notice, times and received state.
        if (isPaused() && pendantPower < 0) {
            loadActivityPendant();
        }
    }

    public void loadActivityPendant() {
        ApiManager
                .requestWithAuth(new CoverReviewRequest(pendantId), true)
                .subscribe(new ApiSubscriber<CoverReviewRequest>() {
                    @Override
                    public void onFinish(CoverReviewRequest request) {
                        // The stored urls are replaced with those of the server's pendant, so a
                        // later setCover saves these.
                        info = request.getInfo();

                        Pendant pendant = info.getPendant();
                        purfle = pendant.getPurfleUrl();
                        headgear = pendant.getHeadgearUrl();

                        getView().showPurfle(ApiEnvironment.resolveUrl(purfle));
                        getView().showHeadgear(ApiEnvironment.resolveUrl(headgear));
                        getView().showTip(info.getNotice());

                        // An already-current pendant takes precedence over every time and received
                        // check.
                        if (UserManager.getInstance().getUserInfo().getIndividuation().getPendantId() == pendantId) {
                            getView().showButton(Biule.getStringResource(R.string.already_set));
                            getView().showButtonEnable(false);

                        } else {
                            // Server time picks the state. Before the start it shows
                            // activity_have_not_started and after the end
                            // pendant_have_undercarriage, both disabled. From start to end
                            // inclusive it shows join_receive_pendant, enabled. For example, with
                            // start 1000, end 2000 and server time 2000, the button is enabled.
                            int text = R.string.join_receive_pendant;
                            boolean enable = false;
                            if (request.getServerTime() < info.getStartTime()) {
                                text = R.string.activity_have_not_started;
                                enable = false;
                            } else if (request.getServerTime() > info.getEndTime()) {
                                text = R.string.pendant_have_undercarriage;
                                enable = false;
                            } else if (request.getServerTime() >= info.getStartTime() && request.getServerTime() <= info.getEndTime()) {
                                text = R.string.join_receive_pendant;
                                enable = true;
                            }

                            // A received pendant overrides the time result, so it stays usable
                            // even after the activity has ended.
                            if (info.isReceived()) {
                                text = R.string.immediately_use;
                                enable = true;
                            }
                            getView().showButton(Biule.getStringResource(text));
                            getView().showButtonEnable(enable);
                        }
                    }

                    @Override
                    public void showFailure(CoverReviewRequest request, String message, boolean error2Toast) {
                        // A failure only shows a toast; the view keeps whatever it showed before.
                        Biule.showShortToast(message.toString());
                    }
                });
    }

    @Override
    public void onReplaceClick() {
        UmengAnalytics.onEvent("action_user_individuation_pendant_preview_use");
        // While info is still null, an activity pendant falls through to setCover directly, just
        // as any pendant with a non-negative power does.
        if (pendantPower < 0 && info != null) {
            if (info.isReceived()) {
                setCover();

            } else {
                // If the pendant is not yet received, the button opens the activity url instead of
                // setting the pendant.
                getRouter().startUrl(info.getUrl());
            }

        } else {
            setCover();
        }
    }

    private void setCover() {
        ApiManager
                .requestWithAuth(new SetCoverRequest(pendantId), true)
                .subscribe(new ApiSubscriber<SetCoverRequest>() {
                    @Override
                    public void onFinish(SetCoverRequest request) {
                        // Sets the same button state that loadContent shows when the current
                        // pendant id already equals this one.
                        getView().showButton(Biule.getStringResource(R.string.already_set));
                        getView().showButtonEnable(false);
                        // The cached user info is updated in place, so later getPendantId checks
                        // see this pendant without a reload.
                        Individuation individuationInformation = UserManager.getInstance().getUserInfo().getIndividuation();
                        individuationInformation.setPendantId(pendantId);
                        individuationInformation.setPendantSideUrl(purfle);
                        individuationInformation.setPendantUrl(headgear);
                        Biule.showShortToast(R.string.set_pendant_successfully);

                        PendantEvent event = new PendantEvent();
                        event.setPendantId(pendantId);
                        event.setHeadgear(headgear);
                        event.setPurfle(purfle);
                        // Listeners on the secondary bus receive the id and the raw urls.
                        Buses.postToSecondaryBus(event);
                    }

                    @Override
                    public void showFailure(SetCoverRequest request, String message, boolean error2Toast) {
                        Biule.showShortToast(message.toString());
                    }
                });
    }
}
