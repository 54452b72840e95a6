/*
 * Loads the enrollment state with ReviewEnterRequest and turns it into the view's button text and
 * enabled flag by comparing the server time with the enrollment window. A click, once past the
 * login check, either posts a ReviewEvent to open the review page or sends EnrollRequest and
 * reloads on success. Inside the window, an enter value other than 0 or 1 starts a CountDownTimer
 * of that many seconds; the button stays disabled until the timer finishes and marks the user
 * enrolled. A login success event also triggers a reload.
 */
package com.m4399.biule.module.joke.review.enroll;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.CountDownTimer;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.joke.review.ReviewEnterRequest;
import com.m4399.biule.module.joke.review.ReviewEntry;
import com.m4399.biule.module.joke.review.ReviewEvent;
import com.m4399.biule.module.user.login.AuthorizeSuccessEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

import timber.log.Timber;

public class EnrollPresenter extends ContentPresenter<EnrollViewInterface, ReviewEntry> {
    private CountDownTimer countdown;
    /**
     * Set in each load's onFinish; onEnrollClick returns early while it is still null, before the
     * first response.
     */
    private EnrollInfo enrollInfo;

    @Override
    protected void loadContent() {
        startLoad();
    }

    public void startLoad() {
        ReviewEnterRequest request = new ReviewEnterRequest();
        ApiManager.request(request)
                .subscribe(new ApiSubscriber<ReviewEnterRequest>() {
                    @Override
                    public void onFinish(ReviewEnterRequest request) {
                        handleResponse(request, request.getEnterData());
                        enrollInfo = request.getEnterData().getEnrollData();
                        getView().showEnrollTime(enrollInfo.getStart(), enrollInfo.getEnd());
                        // start and end are multiplied by 1000 so they can be compared with the
                        // server time; for example, start 100 becomes 100000.
                        long start = enrollInfo.getStart() * 1000;
                        long end = enrollInfo.getEnd() * 1000;
                        // Before the window the text is waiting, after it enroll_end, and inside
                        // it the enter value decides. With a window of 100000 to 200000 and server
                        // time 150000, enter 1 gives enroll_success, 0 gives wanna_enroll, and 30
                        // keeps reviewing with a 30-second countdown.
                        int textId = request.getServerTime() < start ? R.string.waiting : R.string.reviewing;
                        if (request.getServerTime() > end) {
                            textId = R.string.enroll_end;
                        }
                        boolean enable = false;

                        // Both bounds are inclusive, so a server time equal to end still counts as
                        // inside the window.
                        if (request.getServerTime() >= start && request.getServerTime() <= end) {
                            if (enrollInfo.getEnter() == 1) {
                                textId = R.string.enroll_success;
                                enable = true;
                            } else if (enrollInfo.getEnter() == 0) {
                                textId = R.string.wanna_enroll;
                                enable = true;
                            } else {
                                enable = false;
                                // Cancels any earlier timer, so a reload does not leave two
                                // countdowns running.
                                if (countdown != null) {
                                    countdown.cancel();
                                }
                                createCountdown(enrollInfo.getEnter()).start();
                            }
                        }
                        getView().setOnbuttonEnable(enable);
                        getView().onButtonText(textId);
                    }
                });
    }

    public void onEvent(AuthorizeSuccessEvent event) {
        startLoad();
    }

    public void onEnrollClick() {
        // Doorbell.ring with the login door gates the click; when it returns false, nothing more
        // happens here.
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            if (enrollInfo == null) {
                return;
            }
            // Enrolled users go straight to the review page through a ReviewEvent on the main bus;
            // everyone else sends an enroll request.
            if (enrollInfo.getEnter() == 1) {
                ReviewEvent reviewEvent = ReviewEvent.create();
                reviewEvent.setPage("review");
                Buses.postToMainBus(reviewEvent);
            } else {
                UmengAnalytics.onEvent("action_joke_review_enroll");
                EnrollRequest enrollRequest = new EnrollRequest();
                ApiManager.requestWithAuth(enrollRequest, true)
                        .subscribe(new ApiSubscriber<EnrollRequest>() {

                            // Success handling runs from onSuccessFirst. It then reloads so the
                            // button reflects the new state.
                            @Override
                            public void onSuccessFirst(EnrollRequest request) {
                                onEnrollSuccess(request);
                            }

                            @Override
                            public void onFailureFirst(EnrollRequest request) {
                                onEnrollFailure(request);
                            }

                            @Override
                            public void onNetworkError(String message) {
                                // Network errors show the offline tip instead of a server message.
                                Biule.showShortToast(R.string.offline_tip);
                            }

                            public void onEnrollSuccess(EnrollRequest request) {
                                Biule.showLongToast(R.string.result);
                                // Shows reviewing with the button disabled until the reload's
                                // onFinish sets the final text.
                                getView().onButtonText(R.string.reviewing);
                                getView().setOnbuttonEnable(false);
                                startLoad();
                            }

                            public void onEnrollFailure(EnrollRequest request) {
                                Biule.showShortToast(request.getMessage());
                            }
                        });
            }
        }
    }

    public CountDownTimer createCountdown(int second) {
        // second * 1000 is the total time in milliseconds, with a tick every 1000 ms; 30 gives
        // 30000 ms and ticks that only log the seconds left.
        countdown = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Timber.d(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Enables the button as enrolled and sets enter to 1, so the next click posts a
                // ReviewEvent instead of enrolling again.
                getView().setOnbuttonEnable(true);
                getView().onButtonText(R.string.enroll_success);
                enrollInfo.setEnter(1);
                countdown.cancel();
            }
        };
        return countdown;
    }

    @Override
    public void onStop() {
        // Cancels the timer so its onFinish does not touch the view after the screen stops.
        if (countdown != null) {
            countdown.cancel();
        }
    }
}
