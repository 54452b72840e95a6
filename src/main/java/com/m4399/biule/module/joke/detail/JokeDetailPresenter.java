/*
 * Drives the joke detail list. onCreate reads the joke, category and target comment ids from the
 * arguments. loadContent fetches the detail page, whose items fill the list through
 * handleResponse, and loadPage appends later comment pages. DetailSubscriber stores the comment
 * count, tag count, egg info and joke type, then schedules the optional scroll to the target
 * comment. Bus events then change the list in place, and row positions come from headerItemCount
 * plus the index of the DeclareModel row, so every insert or removal must keep headerItemCount and
 * commentCount in step with the rows.
 */
package com.m4399.biule.module.joke.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.module.joke.JokeCodeModel;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.comment.CommentData;
import com.m4399.biule.module.joke.comment.CommentListRequest;
import com.m4399.biule.module.joke.comment.delete.CommentDeleteItem;
import com.m4399.biule.module.joke.comment.edit.ReplyInfoEvent;
import com.m4399.biule.module.joke.detail.declare.DeclareBase;
import com.m4399.biule.module.joke.detail.declare.DeclareModel;
import com.m4399.biule.module.joke.detail.egg.EggFragment;
import com.m4399.biule.module.joke.detail.egg.EggInfo;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class JokeDetailPresenter extends RecyclerListPresenter<JokeDetailViewInterface> {
    private int jokeId;
    /**
     * Starts as the tag count from the detail response and grows by one per added tag; it is added
     * to getDeclareIndex() to locate rows below the tags.
     */
    int headerItemCount;
    /**
     * Comment total from the response, lowered per deleted comment and raised per reply, then
     * shown by updateCommentCount.
     */
    private int commentCount;
    /**
     * Joke type from the response; type 6 makes updateCommentCount write to the view's counter
     * instead of row 0.
     */
    private int jokeType;

    /**
     * Set in onCreate when a comment id was passed and cleared after the one scroll.
     */
    private boolean scrollToComment;
    /**
     * -1 means no target comment; it is reset to -1 once the target comment is deleted.
     */
    private int commentId;
    /**
     * Comes from the response and may be null, so it is checked before any match.
     */
    private EggInfo eggManager;
    /**
     * -1 by default; only -6 is forwarded to the detail request.
     */
    private int jokeCategory;

    public JokeDetailPresenter() {
        // The empty state is not stretched to the full list height.
        setEmptyFullHeight(false);
    }

    @Override
    public void onCreate(@NonNull Bundle arguments, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the joke id key is absent.
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        jokeCategory = arguments.getInt("com.m4399.biule.extra.JOKE_CATEGORY", -1);
        commentId = arguments.getInt("com.m4399.biule.extra.COMMENT_ID", -1);

        if (arguments.getInt("com.m4399.biule.extra.BACK") == 1) {
            UmengAnalytics.onEvent("action_joke_notify_push");
        }

        // Any non-negative id, 0 included, requests the scroll.
        scrollToComment = commentId >= 0;

        // Once the image guide key exists, the vote guide flag is true only on the first visit
        // that finds its own key missing and false after that. Together with showCommentVoteGuideOnce, the
        // vote guide shows at most once.
        if (PreferenceHelper.getInstance().hasKey("joke.detail.commentImageGuide")) {
            boolean showCommentGuide = !PreferenceHelper.getInstance().hasKey("joke.detail.commentVoteGuide");
            PreferenceHelper.getInstance().putBoolean("joke.detail.commentVoteGuide", showCommentGuide);
        }
    }

    @Override
    protected void loadContent() {
        // The comment id travels with the request; the response's hasCommentId later decides
        // whether the vote guide may show after the scroll.
        JokeDetailPageRequest jokeDetailPageRequest = new JokeDetailPageRequest(jokeId, commentId);
        if (jokeCategory == -6) {
            jokeDetailPageRequest.setCategory(jokeCategory);
        }
        ApiManager.requestWithAuth(jokeDetailPageRequest, true)
                .subscribe(new DetailSubscriber());
    }

    /**
     * Handles the DeclareBase event that DeclarePresenter posts after the first successful vote.
     */
    public void onEvent(DeclareBase event) {
        getView().showShareGuide();
    }

    @Override
    protected void loadPage(int page) {
        // Comment pages are fetched without auth and go through the base list's handleResponse.
        ApiManager.request(new CommentListRequest(jokeId, page))
                .subscribe(new ApiSubscriber<CommentListRequest>() {
                    @Override
                    public void onFinish(CommentListRequest request) {
                        handleResponse(request);
                    }
                });
    }

    public void onEvent(CommentDeleteItem event) {
        int position = event.getValue();
        int id = event.getCommentId();

        // Three cases: without the deleting flag only the row goes and the count stays; an
        // ordinary comment also lowers the count; the targeted comment also takes its attached
        // rows with it.
        if (!event.isDeleting()) {
            removeItemAt(position);
        } else if (id != commentId) {
            removeItemAt(position);
            commentCount--;
            updateCommentCount();
        } else {
            // 删除的是定位到的评论, 额外移除其附带的列表项
            if (position == headerItemCount + getDeclareIndex()) {
                // When the row sits at the scroll position only one extra row goes; otherwise the
                // higher index is removed first so the lower one does not shift, e.g.
                // headerItemCount 2 removes row 5, then row 4.
                removeItemAt(position);
                removeItemAt(headerItemCount + 2);
            } else {
                removeItemAt(position);
                removeItemAt(headerItemCount + 3);
                removeItemAt(headerItemCount + 2);
            }
            // With the id cleared, getCountSubheadIndex falls back to the first subhead.
            commentId = -1;
            commentCount--;
            updateCommentCount();
        }
    }

    public void onEvent(AddTagSuccessEvent event) {
        // Example: declare row at 1 and headerItemCount 2 inserts the tag at 3, then
        // headerItemCount becomes 3 so later positions include it.
        int position = getDeclareIndex();
        int pos = position + headerItemCount;
        TagModel item = UserManager.getCurrentTag().toTagModel();
        getData().add(pos, item);
        getView().notifyItemInserted(pos);
        headerItemCount++;
    }

    public void onEvent(ReplyInfoEvent event) {
        CommentData item = event.getData();
        // The reply goes directly below the count subhead, at the top of the comments, and the
        // list scrolls to it.
        int index = getCountSubheadIndex() + 1;
        insertItem(item, index);
        getView().scrollToBottomSmooth(index);
        commentCount++;
        updateCommentCount();

        // Egg matching runs only when the response carried egg info and it is enabled.
        if (eggManager != null && eggManager.isEnabled()) {
            showEggIfMatched(item.getContent());
        }
    }

    private void showEggIfMatched(String content) {
        // findEgg returns null on no match; otherwise both parts of the pair go to the egg dialog,
        // which is posted as an ImageViewer.
        Pair<String, String> span = eggManager.findEgg(content);
        if (span != null) {
            EggFragment dialogFragment = EggFragment.newInstance(span.first, span.second);
            Buses.postToMainBus(new ImageViewer(dialogFragment, "fragment_joke_detail_egg"));
        }
    }

    public void showMoreMenu() {
        Buses.postToMainBus(new JokeCodeModel(jokeType));
    }

    private void updateCommentCount() {
        if (jokeType == 6) {
            getView().showComment("" + commentCount);
        } else {
            // Row 0 must be a JokeModel and the count subhead index must hold a SubheadItem, or
            // these casts fail.
            JokeModel model = (JokeModel) getAdapterItem(0);
            model.setCommentCount(commentCount);
            notifyItemChanged(0);
        }
        int index = getCountSubheadIndex();
        SubheadItem item = (SubheadItem) getAdapterItem(index);
        item.setFormatArgs(commentCount);
        notifyItemChanged(index);
    }

    /**
     * showVoteGuide comes from the response's hasCommentId.
     */
    public void scrollToCommentIfNeeded(final boolean showVoteGuide) {
        if (scrollToComment) {
            // Posted to the Handler so the scroll runs after the rows added by handleResponse
            // are in the list. The flag is cleared so the scroll happens once.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    getView().scrollToTop(headerItemCount + getDeclareIndex());
                    scrollToComment = false;
                    if (showVoteGuide) {
                        showCommentVoteGuideOnce();
                    }
                }
            });
        }
    }

    private void showCommentVoteGuideOnce() {
        // Reads the flag prepared in onCreate and clears it after showing, so the guide appears
        // once.
        if (PreferenceHelper.getInstance().getBoolean("joke.detail.commentVoteGuide")) {
            getView().showCommentVoteGuide();
            PreferenceHelper.getInstance().putBoolean("joke.detail.commentVoteGuide", false);
        }
    }

    private boolean isCommentIdValid() {
        // Only a positive id counts as a target comment.
        return commentId > 0;
    }

    /**
     * Returns the index of the first SubheadItem, or the list size when there is none.
     */
    private int getSubheadIndex() {
        int index = 0;
        for (AdapterItem item : getAdapter().getList()) {
            if (item instanceof SubheadItem) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Index of the subhead holding the comment count. While a target comment is shown, its own
     * subhead comes first, so the next SubheadItem after it is used when present.
     */
    private int getCountSubheadIndex() {
        int first = getSubheadIndex();
        if (!isCommentIdValid()) {
            return first;
        }
        // Example: subheads at 3 and 6 with a target comment return 6; with a single subhead the
        // first one is returned.
        int index = 0;
        for (AdapterItem item : getAdapter().getList()) {
            if (index > first && item instanceof SubheadItem) {
                return index;
            }
            index++;
        }
        return first;
    }

    /**
     * Returns the DeclareModel index, or the data size when no such row exists.
     */
    public int getDeclareIndex() {
        int index = 0;
        for (AdapterItem item : getData()) {
            if (item instanceof DeclareModel) {
                break;
            }
            index++;
        }
        return index;
    }

    public void setScrollToComment(boolean scrollToComment) {
        this.scrollToComment = scrollToComment;
    }

    /**
     * Success applies the detail, an API failure shows the empty state and posts JokeDetailEvent,
     * and a network error goes to the base failure handling.
     */
    private class DetailSubscriber extends ApiSubscriber {
        @Override
        public void onSuccess(BaseApi request) {
            applyDetail((JokeDetailPageRequest) request);
        }

        @Override
        public void onFailure(BaseApi request) {
            onDetailFailed((JokeDetailPageRequest) request);
        }

        public void applyDetail(JokeDetailPageRequest request) {
            // Fields are set before handleResponse so updateCommentCount and later events see
            // them, and the scroll is scheduled after the rows exist.
            commentCount = request.getJokeCommentCount();
            headerItemCount = request.getTagCount();
            eggManager = request.getEgg();
            jokeType = request.getJokeType();
            // The special title and counter apply only to hhxb jokes of type 6.
            if (request.isHhxb() && jokeType == 6) {
                getView().initHhxbTitle();
                getView().showComment("" + request.getJokeCommentCount());
            }
            handleResponse(request, request.getItems());
            scrollToCommentIfNeeded(request.hasCommentId());
            // Video jokes turn off pull-to-refresh.
            if (request.isVideoJoke()) {
                getView().setRefreshEnabled(false);
            }
        }

        public void onDetailFailed(JokeDetailPageRequest request) {
            showEmpty();
            Buses.postToMainBus(new JokeDetailEvent());
        }

        @Override
        public void onNetworkError(String message) {
            handleFailure(message);
        }
    }
}
