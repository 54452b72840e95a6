/*
 * Drives a one-at-a-time joke review screen: the joke at the head of the loaded list is the one on
 * show, and a vote, an accepted read report or a finished report removes it and moves on. Good and
 * bad clicks send an AddFunnyRequest and set pendingNext. A Handler message one second later drops
 * the head, bumps the reviewed count, and then either re-renders the rest of the list or fetches a
 * new batch. While pendingNext is set, vote, read and report clicks are ignored. Read reports and
 * ReportEvent advance at once, without the delay.
 */
package com.m4399.biule.module.joke.review;

import android.os.Handler;
import android.os.Message;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.report.ReportRequest;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.joke.AddFunnyRequest;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.addtag.AddTagFragment;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.addtag.OnAddTagClickListener;
import com.m4399.biule.module.joke.report.ReportFragment;
import com.m4399.biule.module.joke.report.ReportEvent;
import com.m4399.biule.module.joke.review.star.StarActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;
import com.wujilin.doorbell.Doorbell;

import java.util.List;

public class ReviewPresenter extends ContentPresenter<ReviewViewInterface, ReviewListData> implements Handler.Callback, OnAddTagClickListener {
    /**
     * Message code that handleMessage uses to advance past the current joke once the vote delay is
     * over.
     */
    public static final int MSG_NEXT = 1;
    /**
     * Static, so every presenter instance shares the count; loadJokes raises it to the server
     * count when that is larger, and onStop resets it to zero.
     */
    public static int reviewedCount = 0;
    /**
     * Local list of the jokes on screen; index 0 is the joke being reviewed, and removing from the
     * front is how the screen advances.
     */
    private ReviewListData jokes = new ReviewListData();
    /**
     * Created lazily in scheduleNextMessage with this presenter as callback, so MSG_NEXT arrives
     * in handleMessage on the looper of the thread that created it.
     */
    private Handler handler; // Schedule to next
    /**
     * Reused across loads, so later fetches go through the same request object.
     */
    private ReviewListRequest request;
    /**
     * Set after the first response, whether it has jokes or is empty, so the empty state is shown
     * only when nothing was loaded before.
     */
    private boolean loaded;
    /**
     * True from a vote until handleMessage has advanced; it stops a second vote on the same joke
     * during the one-second delay.
     */
    private boolean pendingNext;
    /**
     * True until the guide key exists in preferences; showVoteGuide writes that key, so the guide
     * is shown once while the preference is kept.
     */
    private boolean shouldShowGuide = !PreferenceHelper.getInstance().hasKey("joke.review.vote.guide");

    @Override
    protected void loadContent() {
        loadJokes();
    }

    /**
     * Posts MSG_NEXT after 1 * 1000 ms; callers set pendingNext first, so only one message is
     * queued per vote.
     */
    private void scheduleNextMessage() {
        if (handler == null) {
            handler = new Handler(this);
        }
        handler.sendEmptyMessageDelayed(MSG_NEXT, 1 * 1000);
    }

    public void onStarClick() {
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            UmengAnalytics.onEvent("action_joke_review_introduction");
            StarActivity.start(this);
        }
    }

    private void loadJokes() {
        if (request == null) {
            request = new ReviewListRequest(true);
        }
        ApiManager.request(request)
                .subscribe(new ApiSubscriber<ReviewListRequest>() {
                    @Override
                    public void onFinish(ReviewListRequest request) {
                        if (request.isSuccess()) {
                            // An empty batch only shows a toast and leaves the current list in
                            // place; the empty view appears only if nothing was loaded before.
                            if (request.getReview().getJokes().isEmpty()) {
                                getView().showShortToast(R.string.no_joke);
                                if (!loaded) {
                                    loaded = true;
                                    showEmpty();
                                }
                                return;
                            }
                            handleResponse(request, request.getReview());
                            showVoteGuide();
                            loaded = true;
                            // jokes is re-read from getData after handleResponse, so later clicks
                            // act on the new batch.
                            jokes = getData();
                            // Keeps the larger of the server count and the local count: server 5
                            // with local 7 keeps 7, while server 9 with local 7 gives 9.
                            if (request.getReview().getCount() > reviewedCount) {
                                reviewedCount = request.getReview().getCount();
                            }
                            if (reviewedCount > 0) {
                                showReviewedCount(reviewedCount);
                            }
                        } else {
                            handleFailure(request.getMessage());
                        }
                    }
                });
    }

    private void showVoteGuide() {
        if (shouldShowGuide) {
            getView().showFunnyAndUnfunnyGuide();
            shouldShowGuide = false;
            // Writing the key, whatever its value, makes hasKey true next time, so the guide is
            // not shown again.
            PreferenceHelper.getInstance().putBoolean("joke.review.vote.guide", false);
        }
    }

    /**
     * The subscriber overrides nothing, so the outcome of the vote never changes the screen.
     */
    public void vote(int jokeId, boolean funny, boolean silent) {
        ApiManager.request(new AddFunnyRequest(jokeId, funny, silent))
                .subscribe(new ApiSubscriber<AddFunnyRequest>() {
                });
    }

    public void onGoodClick() {
        UmengAnalytics.onEvent("action_joke_review_good");
        List<JokeModel> list = jokes.getJokes();
        // During the delay the click is still logged to analytics but otherwise does nothing.
        if (pendingNext) {
            return;
        }
        if (list.size() > 0) {
            vote(list.get(0).getJokeId(), true, true);
            scheduleAfterGood();
        } else {
            // With no joke left to vote on, the click fetches a new batch instead.
            loadJokes();
        }
    }

    public void onBadClick() {
        UmengAnalytics.onEvent("action_joke_review_bad");
        List<JokeModel> list = jokes.getJokes();
        if (pendingNext) {
            return;
        }
        if (list.isEmpty()) {
            loadJokes();
        } else {
            vote(list.get(0).getJokeId(), false, true);
            scheduleAfterBad();
        }
    }

    /**
     * Both schedule methods set pendingNext before posting, which blocks further votes until
     * handleMessage clears it.
     */
    private void scheduleAfterGood() {
        if (!pendingNext) {
            pendingNext = true;
            scheduleNextMessage();
        }
    }

    private void scheduleAfterBad() {
        if (!pendingNext) {
            pendingNext = true;
            scheduleNextMessage();
        }
    }

    public void onReadClick() {
        UmengAnalytics.onEvent("action_joke_review_read");
        if (pendingNext || jokes.getJokes().isEmpty()) {
            return;
        }
        final JokeModel jokeModel = jokes.getJokes().get(0);
        int jokeId = jokeModel.getJokeId();
        // A joke id of 0 sends no report.
        if (jokeId != 0) {
            readJoke(jokeId);
        }
    }

    public void readJoke(final int jokeId) {
        UmengAnalytics.onEvent("action_joke_report");
        // Sends a report of type 4 with authentication. A success or a repeated report both count
        // as reviewed: the joke is voted unfunny and the screen advances at once. Any other
        // failure only notifies the view.
        ApiManager.requestWithAuth(ReportRequest.ofJoke(jokeId, 4), true)
                .subscribe(new ApiSubscriber<ReportRequest>(true) {
                    @Override
                    public void onSuccessFirst(ReportRequest request) {
                        onReadSuccess(request);
                    }

                    @Override
                    public void onFailureFirst(ReportRequest request) {
                        onReadFailed(request);
                    }

                    public void onReadSuccess(ReportRequest request) {
                        getView().onReadSuccess();
                        vote(jokeId, false, true);
                        advanceAfterRead();
                    }

                    public void onReadFailed(ReportRequest request) {
                        if (request.isRepeated()) {
                            getView().onReadRepeated();
                            vote(jokeId, false, true);
                            advanceAfterRead();
                        } else {
                            getView().onReadFailure();
                        }
                    }
                });
    }

    public void onPhotoClick() {
        UmengAnalytics.onEvent("action_joke_review_photo");
        if (jokes.getJokes().isEmpty()) {
            return;
        }
        ImageViewer.showJokeImage(jokes.getJokes().get(0));
    }

    /**
     * Advances without the Handler delay, and does nothing while a vote is pending, so the head
     * joke is not removed twice.
     */
    private void advanceAfterRead() {
        if (!pendingNext) {
            CollectionUtils.removeAt(jokes.getJokes(), 0);
            reviewedCount++;
            showReviewedCount(reviewedCount);
            if (jokes.getJokes().isEmpty()) {
                loadJokes();
            } else {
                handleResult(jokes);
            }
        }
    }

    public void onReportClick() {
        UmengAnalytics.onEvent("action_joke_review_report");
        if (pendingNext || jokes.getJokes().isEmpty()) {
            return;
        }
        final JokeModel jokeModel = jokes.getJokes().get(0);
        int jokeId = jokeModel.getJokeId();
        if (jokeId != 0) {
            openReport(jokeId);
        }
    }

    private void openReport(int jokeId) {
        ReportFragment reportFragment = ReportFragment.newInstance(jokeId, 1);
        Buses.postToMainBus(new ImageViewer(reportFragment, "fragment_report_joke_review"));
    }

    /**
     * Handles a ReportEvent by voting the head joke unfunny and advancing, the same way as a read.
     */
    public void onEvent(ReportEvent event) {
        vote(jokes.getJokes().get(0).getJokeId(), false, true);
        advanceAfterRead();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NEXT:
                // Drops the voted head joke: a list of 3 becomes 2, and reviewedCount goes from 4
                // to 5 before the title updates. pendingNext is cleared in both branches, so
                // clicks are accepted again.
                jokes.getJokes().remove(0);
                showReviewedCount(++reviewedCount);
                if (jokes.getJokes().isEmpty()) {
                    loadJokes();
                    pendingNext = false;
                } else {
                    handleResult(jokes);
                    pendingNext = false;
                }
                break;
        }
        // Returning false also lets the Handler run its own handleMessage.
        return false;
    }

    private void showReviewedCount(int count) {
        getView().onTitleCallback(Biule.getStringResource(R.string.already_saw, count));
    }

    @Override
    public void onStop() {
        // Resets the shared count and removes any queued MSG_NEXT, so no advance runs after the
        // screen stops.
        reviewedCount = 0;
        if (handler != null) {
            handler.removeMessages(MSG_NEXT);
        }
        super.onStop();
    }

    @Override
    public void onAddTagClick() {
        // A user without a current tag gets a toast and the add-tag entry is hidden; otherwise a
        // confirmation names the current tag.
        if (!UserManager.hasCurrentTag()) {
            getView().showShortToast(R.string.you_are_not_tag_admin_yet);
            getView().setAddTagVisible(false);
        } else {
            UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "添加标签");
            String confirm = Biule.getStringResource(R.string.joke_add_tag_confirm, UserManager.getCurrentTag().getTagName());
            getView().showAddTagConfirmDialog(confirm);
        }
    }

    @Override
    public void onAddTagConfirmClick() {
        int tagId = UserManager.getCurrentTag().getTagId();
        // Tags the joke at the head of the list with the user's current tag.
        int jokeId = jokes.getJokes().get(0).getJokeId();
        AddTagFragment.show(jokeId, tagId);
    }

    public void onEvent(AddTagSuccessEvent event) {
        // Hides the add-tag entry once a tag has been added.
        getView().setAddTagVisible(false);
    }
}
