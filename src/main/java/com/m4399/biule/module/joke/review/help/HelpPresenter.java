/*
 * Loads the review entry status with ReviewEnterRequest, both on first load and again after
 * AuthorizeSuccessEvent. From the response it either redirects straight on by posting a
 * ReviewEvent or fills the help view. A render stores the entry as reviewStatus and records in
 * enterSource which page the server reported. onStartClick later reads enterSource to set a stored
 * preference flag, so the next load with that page skips the help screen. canStartReview depends
 * on reviewStatus, so it is only meaningful after a rendering load.
 */
package com.m4399.biule.module.joke.review.help;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.joke.review.ReviewEnterRequest;
import com.m4399.biule.module.joke.review.ReviewEntry;
import com.m4399.biule.module.joke.review.ReviewEvent;
import com.m4399.biule.module.joke.review.ReviewStats;
import com.m4399.biule.module.joke.review.star.StarActivity;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.module.user.login.AuthorizeSuccessEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

public class HelpPresenter extends ContentPresenter<HelpViewInterface, ReviewEntry> {
    /**
     * Assigned only on the render path, after handleResponse. It is null until then, and
     * canStartReview dereferences it.
     */
    private ReviewEntry reviewStatus;
    /**
     * Set to "enroll" or "enter" only when enter is 1. In other cases it keeps its earlier value,
     * possibly null, and onStartClick then writes no flag.
     */
    private String enterSource;

    @Override
    protected void loadContent() {
        requestReviewStatus();
    }

    private void requestReviewStatus() {
        ApiManager.request(new ReviewEnterRequest())
                .subscribe(new ApiSubscriber<ReviewEnterRequest>() {
                    @Override
                    public void onFinish(ReviewEnterRequest response) {
                        if (!response.isSuccess()) {
                            handleFailure(response.getMessage());
                            return;
                        } else {
                            PreferenceHelper preferenceHelper;
                            // Three cases return without rendering. The first is enter 0 with page
                            // "enroll", which posts "enroll". The second is enter 1 with page
                            // "enroll" and review_enroll stored as 1, which posts "review". The
                            // third is enter 1 with page "enter" and review_enter stored as 1,
                            // which also posts "review". For example, enter=1 and page="enter"
                            // after an earlier start click posts "review".
                            if (response.getEnterData().getEnter() == 0) {
                                if ("enroll".equals(response.getEnterData().getPage())) {
                                    sendReviewEvent("enroll");
                                    return;

                                }
                            } else if (response.getEnterData().getEnter() == 1) {
                                preferenceHelper = PreferenceHelper.getInstance();
                                if ("enroll".equals(response.getEnterData().getPage())) {
                                    enterSource = "enroll";
                                    if (preferenceHelper.getInt("review_enroll") == 1) {
                                        sendReviewEvent("review");
                                        return;
                                    }
                                } else if ("enter".equals(response.getEnterData().getPage())) {
                                    enterSource = "enter";
                                    if (preferenceHelper.getInt("review_enter") == 1) {
                                        sendReviewEvent("review");
                                        return;
                                    }
                                }
                            }
                            // The enter data must reach the base presenter before getData reads it
                            // back, because every canStartReview call below uses reviewStatus.
                            handleResponse(response, response.getEnterData());
                            reviewStatus = getData();
                            int member = 0;
                            if (reviewStatus.getStats().getMember() != 0) {
                                member = reviewStatus.getStats().getMember();
                            } else {
                                member = 0;
                            }
                            if (canStartReview()) {
                                getView().onButtonText(R.string.start_review);
                            } else {
                                getView().onButtonText(R.string.review_disable);
                            }
                            // The days line is shown only when a non-zero day requirement is not
                            // yet met. For example, days=7 with 3 sign-ins makes canStartReview
                            // false, so onSetDays(7, true) is called.
                            if (reviewStatus.getStats().getDays() == 0 || canStartReview()) {
                                getView().onSetDays(0, false);
                            } else {
                                getView().onSetDays(reviewStatus.getStats().getDays(), true);
                            }


                            getView().onButtonEnable(canStartReview());
                            getView().onshowMemeber(member);

                        }
                    }
                });
    }

    private void sendReviewEvent(String string) {
        ReviewEvent event = ReviewEvent.create();
        event.setPage(string);
        Buses.postToMainBus(event);
    }

    /**
     * Returns the sign-in info's total count, which canStartReview compares with the required
     * days.
     */
    public int getSignInTotalCount() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        SignInInfo signinInfo = userInfo.getSignInInfo();
        return signinInfo.getTotalCount();
    }

    /**
     * A new request after authorization recomputes the button and days for the user who just
     * signed in.
     */
    public void onEvent(AuthorizeSuccessEvent event) {
        requestReviewStatus();
    }

    public void onTitleClick() {
        // Continues only when Doorbell.ring on the login door returns true. Otherwise no analytics
        // event and no navigation happen.
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            UmengAnalytics.onEvent("action_joke_review_introduction");
            StarActivity.start(HelpPresenter.this);
        }
    }

    public void onStartClick() {
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            UmengAnalytics.onEvent("action_joke_review_start");
            PreferenceHelper preferenceHelper;
            preferenceHelper = PreferenceHelper.getInstance();
            // Saving the flag for the current page makes the next status load for that page post
            // "review" instead of showing help.
            if ("enter".equals(enterSource)) {
                if (preferenceHelper.getInt("review_enter") != 1) {
                    preferenceHelper.edit().putInt("review_enter", 1).apply();
                }
            } else if ("enroll".equals(enterSource)) {
                if (preferenceHelper.getInt("review_enroll") != 1) {
                    preferenceHelper.edit().putInt("review_enroll", 1).apply();
                }
            }
            // The view posts the "review" ReviewEvent. The flag write above uses apply(), so it
            // may still be pending when the event is sent.
            getView().onSuccessed();
        }
    }

    public boolean canStartReview() {
        ReviewStats stats = reviewStatus.getStats();
        // Both conditions must hold. For example, days=5 with 5 sign-ins and enter=1 gives true,
        // while stats enter 0 gives false whatever the count is.
        return getSignInTotalCount() >= stats.getDays() && stats.getEnter() == 1;
    }
}
