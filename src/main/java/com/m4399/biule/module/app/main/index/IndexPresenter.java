/*
 * Drives the index screen. On each load it decides whether to show the two swipe guide cards or
 * fetch the newest jokes, it turns each swipe into a funny vote sent to the server, and its
 * onEvent methods react to the selected joke, tag admin actions, favorites and post progress.
 * One-time hints are tracked by preference keys, and most of them are mirrored in boolean fields
 * read in onCreate: the swipe guide, the comment guide, the review showcase and the left and right
 * swipe alerts. The field joke holds the card last announced by JokeSelectedEvent and is the
 * target of comment, favorite and tag actions.
 */
package com.m4399.biule.module.app.main.index;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.main.guide.SwipeGuideModel;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.AddFunnyRequest;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.addtag.AddTagFragment;
import com.m4399.biule.module.joke.addtag.AddTagRequestEvent;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.addtag.OnAddTagClickListener;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;
import com.m4399.biule.module.joke.post.DraftConfirmEvent;
import com.m4399.biule.module.joke.post.JokePostDraftCache;
import com.m4399.biule.module.joke.post.JokePostSubmittedEvent;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.database.SqlDelete;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenter extends ContentPresenter<IndexViewInterface, List<AdapterItem>> implements StickyEventRegister, OnAddTagClickListener {
    /**
     * Each flag is true while its hint has not been shown yet. Once the hint is shown, the flag is
     * cleared here and its key is written to preferences.
     */
    private boolean leftAlertPending;
    private boolean rightAlertPending;
    private boolean swipeGuidePending;
    private boolean commentGuidePending;
    /**
     * Set only by JokeSelectedEvent and null before the first such event, which onCommentClick and
     * onAddTagConfirmClick check for.
     */
    private JokeModel joke;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // The alert flags default to true when their key is missing. The guide flags depend only
        // on whether their key exists, so the value stored for a guide does not matter.
        leftAlertPending = PreferenceHelper.getInstance().getBoolean("main.index.left.alert", true);
        rightAlertPending = PreferenceHelper.getInstance().getBoolean("main.index.right.alert", true);
        swipeGuidePending = !PreferenceHelper.getInstance().hasKey("main.index.swipe.guide");
        commentGuidePending = !PreferenceHelper.getInstance().hasKey("main.index.commentGuide");
        setReloadable(true);
    }

    @Override
    public void attachView(IndexViewInterface view, boolean firstTimeAttached) {
        super.attachView(view, firstTimeAttached);
        // The comment count is reset to 0 on every attach until a JokeSelectedEvent supplies the
        // real one.
        view.setCommentCount("0");
        // The review showcase is skipped on the first attach and while the comment guide is still
        // pending, so it comes only after the comment guide. After that it shows once, because its
        // key is then written.
        if (firstTimeAttached || commentGuidePending) {
            return;
        }
        String tipKey = "explore.review.tip.remind";
        if (!PreferenceHelper.getInstance().hasKey(tipKey)) {
            getView().showReviewShowcase();
            PreferenceHelper.getInstance().putBoolean(tipKey, false);
        }
    }

    @Override
    public void loadContent() {
        // On the first run, the guide cards take the place of jokes and the vote and comment
        // buttons stay hidden. Every later load shows those buttons and fetches jokes from the
        // network.
        if (swipeGuidePending) {
            showSwipeGuide();
        } else {
            getView().showComment();
            getView().setLaughVisible(true);
            getView().setBoringVisible(true);
            loadJokes();
        }
    }

    private void showSwipeGuide() {
        // Two guide models, one for the left swipe and one for the right, are delivered as the
        // loaded content.
        List<AdapterItem> guides = new ArrayList<AdapterItem>(2);
        guides.add(new SwipeGuideModel(true));
        guides.add(new SwipeGuideModel(false));
        handleResult(guides);

        // The flag is cleared and persisted at once. The next load, for example the one forced by
        // onAdapterEnd when the guide cards run out, then fetches real jokes.
        swipeGuidePending = false;
        PreferenceHelper.getInstance().putBoolean("main.index.swipe.guide", false);
    }

    @Override
    protected void onLoadRetry() {
        getRouter().startJokePost();
    }

    private void loadJokes() {
        ApiManager.request(new NewestJokeRequest()).subscribe(new ApiSubscriber<NewestJokeRequest>() {
            @Override
            public void onFinish(NewestJokeRequest response) {
                // A response code of 655, which isSessionExpired checks, shows the empty state and
                // skips the items. Otherwise handleResponse gets the items, and the first
                // successful load also shows the comment guide once.
                if (response.isSessionExpired()) {
                    showEmpty();
                } else {
                    handleResponse(response, response.getItems());
                    boolean show = response.isSuccess() && commentGuidePending;
                    if (show) {
                        getView().showCommentGuide();
                        PreferenceHelper.getInstance().putBoolean("main.index.commentGuide", false);
                        commentGuidePending = false;
                    }
                }
            }
        });
    }

    private void saveJokes(JsonObject response) {
        SqlExecutor.query(new InsertNewestJokesTask(response)).subscribe(new SqlResultSubscriber<InsertNewestJokesTask>() {
        });
    }

    /**
     * Called by the fragment for each joke card swiped out, with funny true for a left swipe.
     * After logging and a possible one-time alert, it sends the vote to the server and then
     * removes the joke's row from the local joke_newest table.
     */
    public void swipeJoke(int id, boolean funny) {
        UmengAnalytics.onEvent(funny ? "action_main_index_joke_laugh" : "action_main_index_joke_boring");
        showSwipeAlert(funny);

        ApiManager.request(new AddFunnyRequest(id, funny)).subscribe(new ApiSubscriber() {
            @Override
            public void onFailureFirst(BaseApi response) {
                handleFunnyResult((AddFunnyRequest) response);
            }

            public void handleFunnyResult(AddFunnyRequest response) {
            }
        });

        // The id is passed as a string selection argument. For example, id 42 gives the selection
        // joke_id=? with the argument "42".
        SqlExecutor.query(new SqlDelete(NewestJokeTable.TABLE_NAME, NewestJokeTable.COLUMN_JOKE_ID + "=?", new String[]{"" + id}))
                .subscribe(new SqlResultSubscriber<SqlDelete>() {
                });
    }

    /**
     * Left (funny) and right swipes each have their own alert, shown on the first swipe in that
     * direction. The flag is cleared before the dialog opens, so a second quick swipe does not
     * show it again.
     */
    private void showSwipeAlert(boolean funny) {
        if (funny && leftAlertPending) {
            leftAlertPending = false;
            getView().showLeftSwipeAlert();
            PreferenceHelper.getInstance().putBoolean("main.index.left.alert", false);
        } else if (!funny && rightAlertPending) {
            rightAlertPending = false;
            getView().showRightSwipeAlert();
            PreferenceHelper.getInstance().putBoolean("main.index.right.alert", false);
        }
    }

    /**
     * Keeps the selected joke for later actions and shows its comment count text.
     */
    public void onEvent(JokeSelectedEvent event) {
        joke = event.getJoke();
        getView().setCommentCount(joke.getCommentCountText());
    }

    /**
     * Shows only the button that matches the guide's direction: laugh for the left guide, boring
     * for the right one.
     */
    public void onEvent(SwipeGuideModel event) {
        if (event.getLeft()) {
            getView().setLaughVisible(true);
            getView().setBoringVisible(false);
        } else {
            getView().setLaughVisible(false);
            getView().setBoringVisible(true);
        }
    }

    /**
     * Toggles favorite on the current joke. The event object itself is not read.
     */
    public void onEvent(JokeFavoriteHelper event) {
        JokeFavoriteHelper.toggleFavorite(this, joke, false);
    }

    // 添加标签按扭点击
    public void onEvent(AddTagRequestEvent event) {
        onAddTagClick();
    }

    @Override
    public void onAddTagClick() {
        // Only a user who has a current tag can add it. Otherwise a toast is shown, the card is
        // rebound and nothing else happens.
        if (!UserManager.hasCurrentTag()) {
            getView().showShortToast(R.string.you_are_not_tag_admin_yet);
            getView().bindJoke();
            return;
        }

        UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "添加标签");

        // 准备提示信息
        String tagName = UserManager.getCurrentTag().getTagName();
        // The confirm message names the tag. The fragment's dialog calls onAddTagConfirmClick back
        // on its positive button.
        String message = Biule.getStringResource(R.string.joke_add_tag_confirm, tagName);
        getView().showAddTagConfirmDialog(message);
    }

    @Override
    public void onAddTagConfirmClick() {
        // Does nothing when no joke has been selected yet.
        if (joke != null) {
            AddTagFragment.show(joke.getJokeId(), UserManager.getCurrentTag().getTagId());
        }
    }

    public void onEvent(AddTagSuccessEvent event) {
        // Add the tag to the joke and then rebind the card view to update the tag view.
        TagModel tag = UserManager.getCurrentTag().toTagModel();
        joke.getTagList().add(tag);
        getView().bindJoke();
    }

    public void onCommentClick() {
        // Ignored until a joke has been selected. Two analytics events are logged for the same tap
        // before the comment page opens.
        if (joke == null) {
            return;
        }
        UmengAnalytics.onEvent("action_joke_comment_entry");
        UmengAnalytics.onEvent("action_main_joke_comment");
        getView().startJokeDetailComment(joke.getJokeId());
    }

    public void onPostClick() {
        UmengAnalytics.onEvent("action_main_joke_post");
        getView().getRouter().startJokePost();
    }

    public void onReviewClick() {
        UmengAnalytics.onEvent("action_main_joke_review");
        getView().getRouter().startJokeReview();
    }

    public void onEvent(JokePostSubmittedEvent event) {
        // Post progress arrives by event. A submitted post puts the fragment into its progress
        // state, and a DraftConfirmEvent ends it, with getSaveDraft deciding whether the unread
        // dot returns.
        getView().onPostStart();
    }

    public void onEvent(DraftConfirmEvent event) {
        getView().onPostEnd(event.getSaveDraft());
    }

    @Override
    public void onResume() {
        // Does nothing while isPaused() reports true. Otherwise each resume checks the cached post
        // draft.
        if (isPaused()) {
            return;
        }
        checkPostedJoke();
    }

    private void checkPostedJoke() {
        SqlExecutor.query(new JokePostDraftCache()).subscribe(new SqlResultSubscriber<JokePostDraftCache>() {
            @Override
            public void onSuccess(JokePostDraftCache result) {
                // A non-blank cached draft posts a sticky DraftConfirmEvent(false).
                // onEvent(DraftConfirmEvent) handles it by calling onPostEnd(false), which shows
                // the unread dot.
                if (!result.getDraft().isBlank()) {
                    Buses.postStickyToSecondaryBus(new DraftConfirmEvent(false));
                }
            }
        });
    }
}
