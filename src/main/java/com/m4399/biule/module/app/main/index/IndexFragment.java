/*
 * Shows the index screen as a stack of swipeable joke cards, with laugh and boring buttons, a
 * comment button, and post and review buttons. The view is passive. Clicks and swipe callbacks go
 * to IndexPresenter, which calls back through IndexViewInterface to update buttons and show
 * guides, alerts and dialogs. Loaded items arrive in onLoaded, which fills one IndexAdapter that
 * is kept and reused across loads. A swipe to the left counts as good and a swipe to the right as
 * bad. Both end in onSwipeOut, which reports only joke cards to the presenter.
 */
package com.m4399.biule.module.app.main.index;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.image.AnimatorImageView;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.swipe.SwipeCardLayout;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.addtag.AddTagFragment;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;

import java.util.List;

import timber.log.Timber;

public class IndexFragment extends ContentFragment<IndexViewInterface, IndexPresenter, List<AdapterItem>>
        implements DialogInterface.OnClickListener, View.OnClickListener, IndexViewInterface,
        SwipeCardLayout.OnSwipeListener {
    private SwipeCardLayout mSwipe;
    private AnimatorImageView mLaugh;
    private AnimatorImageView mBoring;

    private IndexAdapter mCardAdapter;
    private TextView mComment;

    private ImageView mPost;
    private ImageView mReview;

    private View mUnread;

    private View mProgress;

    /**
     * The empty state offers a post-joke action. The presenter's onLoadRetry answers it by opening
     * the joke post screen.
     */
    public IndexFragment() {
        initName("page.main.index");
        initRequireNavigationIcon(false);
        initLayoutId(R.layout.app_fragment_main_index);
        setEmptyTip(R.string.main_index_joke_empty);
        setEmptyActionText(R.string.post_joke);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mSwipe = findView(R.id.swipe);
        mLaugh = findView(R.id.laugh);
        mBoring = findView(R.id.boring);
        mComment = findView(R.id.comment);

        mPost = findView(R.id.post);
        mUnread = findView(R.id.unread);
        mReview = findView(R.id.review);

        mProgress = findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mSwipe.setOnSwipeListener(this);
        // The laugh, boring, comment, post and review buttons all route to onClick(View) below.
        mLaugh.setOnClickListener(wrap(this));
        mBoring.setOnClickListener(wrap(this));
        mComment.setOnClickListener(wrap(this));
        // Left is bound to the good indicator and right to the bad one, matching onSwipeLeftOut
        // reporting good and onSwipeRightOut reporting bad.
        mSwipe.setLeftIndicator(R.id.good);
        mSwipe.setRightIndicator(R.id.bad);
        // Both vote buttons start hidden. The presenter shows them when it loads jokes, or shows
        // one of them when it receives a SwipeGuideModel event.
        setLaughVisible(false);
        setBoringVisible(false);
        mPost.setOnClickListener(wrap(this));
        mReview.setOnClickListener(wrap(this));
    }

    @Override
    public void onLoaded(List<AdapterItem> result) {
        // The adapter is built on the first load only, and later loads replace its contents. The
        // create flag records whether the swipe layout still needs the adapter attached.
        boolean create = false;
        if (mCardAdapter == null) {
            mCardAdapter = new IndexAdapter(getActivity());
            create = true;
        }
        // Change notification is off while the old items are cleared and the new ones added, then
        // turned back on. The layout is told about the new list once below, either by setAdapter
        // or by notifyDataSetInvalidated.
        mCardAdapter.setNotifyOnChange(false);
        if (!mCardAdapter.isEmpty()) {
            mCardAdapter.clear();
        }
        // CollectionUtils.cast turns the AdapterItem list into the SceneModel list type the
        // adapter holds.
        List<SceneModel> temporary = CollectionUtils.cast(result);
        mCardAdapter.addAll(temporary);
        mCardAdapter.setNotifyOnChange(true);
        if (create) {
            // On the first load the adapter is attached to the swipe layout 100 ms later through a
            // Handler. On later loads the already attached adapter is invalidated instead.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipe.setAdapter(mCardAdapter);
                }
            }, 100);
        } else {
            mCardAdapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.laugh:
                // Each button moves the top card out in the direction that carries the same vote:
                // laugh to the left (good), boring to the right (bad).
                mSwipe.outCardLeft();
                break;
            case R.id.boring:
                mSwipe.outCardRight();
                break;
            case R.id.comment:
                getPresenter().onCommentClick();
                break;
            case R.id.post:
                getPresenter().onPostClick();
                break;
            case R.id.review:
                getPresenter().onReviewClick();
                break;
        }
    }

    @Override
    public void onSwipeLeftOut(boolean isForce, int position) {
        // isForce only picks which analytics event is logged. The one-shot animation and the vote
        // take the same path either way.
        UmengAnalytics.onEvent(isForce ? "action_joke_good_swipe" : "action_main_index_joke_good");
        mLaugh.startOnce();
        // true marks the joke as good, which the presenter sends as funny.
        onSwipeOut(true, position);
    }

    @Override
    public void onSwipeRightOut(boolean isForce, int position) {
        UmengAnalytics.onEvent(isForce ? "action_joke_bad_swipe" : "action_main_index_joke_bad");
        mBoring.startOnce();
        onSwipeOut(false, position);
    }

    @Override
    public void onAdapterEnd() {
        // When the stack runs out of cards the presenter is asked to load again. After the two
        // swipe guide cards, this load fetches real jokes.
        getPresenter().forceLoad();
    }

    @Override
    public void onCardDown() {
        Timber.d("onCardDown()");
    }

    @Override
    public void onCardUp() {
        Timber.d("onCardUp()");
    }

    /**
     * A card dropped back in place stops both looping button animations that onCardMove started.
     */
    @Override
    public void onCardReturn() {
        mLaugh.cancel();
        mBoring.cancel();
    }

    @Override
    public void onCardMove(boolean left) {
        // While a card is dragged, the button for the current direction loops its animation and
        // the other button's animation is cancelled.
        if (left) {
            mBoring.cancel();
            mLaugh.startInfinite();
        } else {
            mLaugh.cancel();
            mBoring.startInfinite();
        }
    }

    /**
     * Returns early on an empty adapter, so getItem is not called without items. Only JokeModel
     * cards are reported, and guide cards produce no vote. For example, swiping joke 42 to the
     * left calls swipeJoke(42, true).
     */
    private void onSwipeOut(boolean good, int position) {
        if (mCardAdapter.getCount() == 0) {
            return;
        }
        AdapterItem model = mCardAdapter.getItem(position);
        if (model instanceof JokeModel) {
            JokeModel joke = (JokeModel) model;
            int id = joke.getJokeId();
            getPresenter().swipeJoke(id, good);
        }
    }

    @Override
    public void showAddTagConfirmDialog(String message) {
        AddTagFragment.showConfirmDialog(getContext(), message, this);
    }

    @Override
    public void showReviewShowcase() {
        // Runs 300 ms after being asked, posted on the review button, and highlights it with a
        // transparent target of radius 40.
        mReview.postDelayed(new Runnable() {
            @Override
            public void run() {
                TapTarget target = TapTarget.forView(mReview, getString(R.string.review_tip))
                        .transparentTarget(true)
                        .outerCircleColor(R.color.primary_dark)
                        .targetRadius(40);
                TapTargetView.showFor(getActivity(), target);
            }
        }, 300);
    }

    @Override
    public void showCommentGuide() {
        // Unlike the review showcase, this guide is shown at once and points at the comment
        // button.
        TapTarget target = TapTarget.forView(mComment, getString(R.string.index_comment_guide))
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true);
        TapTargetView.showFor(getActivity(), target);
    }

    @Override
    public void bindJoke() {
        mSwipe.bindCardView();
    }

    @Override
    public void showComment() {
        // Sets the button clickable as well as visible, so it takes taps once shown.
        mComment.setVisibility(View.VISIBLE);
        mComment.setClickable(true);
    }

    @Override
    public void setBoringVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        mBoring.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLaughVisible(boolean visible) {
        mLaugh.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button of the add-tag confirm dialog does anything here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().onAddTagConfirmClick();
        }
    }

    @Override
    public void setCommentCount(String text) {
        // text is the already formatted count, such as the "0" set on each attach, and is inserted
        // into the comment count template.
        mComment.setText(getString(R.string.comment_count_template, text));
    }

    @Override
    public void startJokeDetailComment(int id) {
        JokeDetailActivity.startComment(id, getStarter());
    }

    @Override
    public void showLeftSwipeAlert() {
        // A plain notice with one acknowledge button and no listener. The presenter shows each
        // swipe alert at most once and records that in preferences.
        Biule.newAlertDialogBuilder(getContext())
                .setTitle(R.string.swipe_alert_left_title)
                .setMessage(R.string.swipe_alert_left_message)
                .setPositiveButton(R.string.i_know, null)
                .show();
    }

    @Override
    public void showRightSwipeAlert() {
        Biule.newAlertDialogBuilder(getContext())
                .setTitle(R.string.swipe_alert_right_title)
                .setMessage(R.string.swipe_alert_right_message)
                .setPositiveButton(R.string.i_know, null)
                .show();
    }

    @Override
    public void onPostStart() {
        // While a post is submitting, the post button is swapped for the progress view and the
        // unread dot is hidden.
        mUnread.setVisibility(View.INVISIBLE);

        mPost.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostEnd(boolean saveDraft) {
        // The unread dot comes back unless saveDraft is true. The presenter's resume check passes
        // false when a non-blank draft is cached.
        mUnread.setVisibility(saveDraft ? View.INVISIBLE : View.VISIBLE);

        mPost.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
    }
}
