/*
 * Drives the promotion web page: it picks the share data, applies the page's theme color when a
 * result arrives, and handles credit requests from the page script. Each credit onEvent handler
 * sends its request with authorization. It then calls a named JavaScript callback through the
 * view, passing the credit amount or the result JSON on success. Share results, login prompts and
 * completed authorization also arrive as events, leading to a callback, the login dialog or a page
 * refresh.
 */
package com.m4399.biule.module.app.activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.app.activity.share.ShareInfo;
import com.m4399.biule.module.app.activity.share.ShareResultEvent;
import com.m4399.biule.module.base.web.WebPresenter;
import com.m4399.biule.module.user.login.AuthorizeSuccessEvent;
import com.m4399.biule.module.user.login.LoginPlaceholder;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ActivityPresenter
        extends WebPresenter<ActivityViewInterface, ActivityInfo>
        implements StickyEventRegister {
    public void shareActivity(String title, String url) {
        UmengAnalytics.onEvent("action_activity_share");
        ActivityInfo info = getData();
        // Share info supplied by the page wins; otherwise a simple one is built from the current
        // title and URL.
        ShareInfo shareInfo =
                info != null && info.getShareInfo() != null
                        ? info.getShareInfo() : ShareInfo.createSimple(title, url);
        // Posted sticky before showShare, so the share screen can still pick it up after it is
        // created.
        Buses.postStickyToSecondaryBus(shareInfo);
        getView().showShare();
    }

    @Override
    public void handleResult(ActivityInfo info) {
        super.handleResult(info);
        // A null result hides the share button. Otherwise the theme color is applied first, and
        // the button shows only if share info exists.
        if (getData() == null) {
            getView().setShareVisible(false);
        } else {
            applyPrimaryColor();
            getView().setShareVisible(getData().getShareInfo() != null);
        }
    }

    private void applyPrimaryColor() {
        String primaryColor = getData().getPrimaryColor();
        if (!TextUtils.isEmpty(primaryColor)) {
            try {
                // parseColor accepts forms such as #RRGGBB; an unknown string throws and is
                // ignored, leaving the refresh colors unchanged.
                int color = Color.parseColor(primaryColor);
                getView().setRefreshColorScheme(color);
            } catch (IllegalArgumentException ignore) {
            }
        }
    }

    /**
     * Sign in.
     *
     * @param signIn The sign in request.
     */
    public void onEvent(SignInRequest signIn) {
        // The cast in onSuccess relies on the result being this same request type, whose getCredit
        // holds the credit value parsed from the response.
        ApiManager.requestWithAuth(signIn, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccess(BaseApi result) {
                        signInSucceeded((SignInRequest) result);
                    }

                    public void signInSucceeded(SignInRequest result) {
                        int credit = result.getCredit();
                        // The page's onSignInSuccess receives the credit as its argument; on
                        // failure, onSignInFailure is called with no arguments.
                        getView().callback("onSignInSuccess", credit);
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        getView().callback("onSignInFailure");
                    }
                });
    }

    /**
     * Rob egg.
     *
     * @param robEgg The rob egg request.
     */
    public void onEvent(EggRequest robEgg) {
        // Rob-egg uses the same flow as sign-in, with the onRobEggSuccess and onRobEggFailure
        // callbacks.
        ApiManager.requestWithAuth(robEgg, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccess(BaseApi result) {
                        robEggSucceeded((EggRequest) result);
                    }

                    public void robEggSucceeded(EggRequest result) {
                        int credit = result.getCredit();
                        getView().callback("onRobEggSuccess", credit);
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        getView().callback("onRobEggFailure");
                    }
                });
    }

    /**
     * Gain point.
     *
     * @param gainPoint The gain point request.
     */
    public void onEvent(DailyCreditRequest gainPoint) {
        ApiManager.requestWithAuth(gainPoint, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccess(BaseApi result) {
                        gainPointSucceeded((DailyCreditRequest) result);
                    }

                    public void gainPointSucceeded(DailyCreditRequest result) {
                        int credit = result.getCredit();
                        getView().callback("onGainPointSuccess", credit);
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        getView().callback("onGainPointFailure");
                    }
                });
    }

    /**
     * Gain share point.
     *
     * @param gainSharePoint The gain share point request.
     */
    public void onEvent(CreditPathRequest gainSharePoint) {
        // Unlike the other credit handlers, this request's API path comes from its constructor.
        ApiManager.requestWithAuth(gainSharePoint, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccess(BaseApi result) {
                        gainSharePointSucceeded((CreditPathRequest) result);
                    }

                    public void gainSharePointSucceeded(CreditPathRequest result) {
                        int credit = result.getCredit();
                        getView().callback("onGainSharePointSuccess", credit);
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        getView().callback("onGainSharePointFailure");
                    }
                });
        // Cleared right after the request is sent, so the sticky request is not delivered and sent
        // again later.
        Buses.removeStickyFromMainBus(CreditPathRequest.class);
    }

    /**
     * Show more point list.
     *
     * @param morePointListRequest The more point list request.
     */
    public void onEvent(MorePointListRequest morePointListRequest) {
        ApiManager.requestWithAuth(morePointListRequest, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccess(BaseApi result) {
                        morePointListSucceeded((MorePointListRequest) result);
                    }

                    public void morePointListSucceeded(MorePointListRequest result) {
                        // The whole response JSON is passed to the page as a string.
                        getView().callback("onMorePointListSuccess", result.getResultJson().toString());
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        getView().callback("onMorePointListFailure");
                    }
                });
    }

    /**
     * Close the activity page.
     */
    public void closePage() {
        UmengAnalytics.onEvent("action_activity_close");
        getView().dismiss();
    }

    /**
     * Received share result.
     */
    public void onEvent(ShareResultEvent shareResult) {
        // The sticky result is removed from the main bus first, so it is handled once.
        Buses.removeStickyFromMainBus(ShareResultEvent.class);
        String callback;
        // Example: any success gives onShareSuccess; a failed share with a link gives
        // onGainSharePointFailure; a failed share without one gives onShareFailure.
        if (shareResult.isSuccess()) {
            callback = "onShareSuccess";
        } else if (shareResult.hasLink()) {
            callback = "onGainSharePointFailure";
        } else {
            callback = "onShareFailure";
        }
        getView().callback(callback);
    }

    /**
     * Show authorize.
     */
    public void onEvent(LoginPlaceholder placeholder) {
        getView().showAuthorize();
    }

    /**
     * Fulfilled authorize.
     */
    public void onEvent(AuthorizeSuccessEvent authorizeSuccess) {
        // Reloads the page once login succeeds.
        getView().refresh();
    }
}
