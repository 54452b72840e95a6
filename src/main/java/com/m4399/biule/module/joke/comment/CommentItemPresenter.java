/*
 * Drives one comment row: onBindItem copies CommentData into the view, click handlers change the
 * view at once and call the API, and action fragments posted to the main bus report back through
 * the onEvent methods. Reply actions share selectedReplyPosition, which onReplyContentClick sets
 * and the ReplyEvent, copy, delete-confirm and reply-deleted paths read, so a reply must be chosen
 * there first. moreRepliesExpanded records whether the last reply page has been loaded and sets
 * the text and icon of the more/retract control. Likes are optimistic: the view flips first, and
 * the data changes only when the server agrees.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.joke.comment.delete.CommentDeleteBase;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.joke.comment.reply.ReplyActionFragment;
import com.m4399.biule.module.joke.comment.reply.ReplyAddedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeletedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyItem;
import com.m4399.biule.module.joke.comment.reply.ReplyListRequest;
import com.m4399.biule.module.joke.detail.JokeDetailOptions;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.Clipboard;
import com.m4399.biule.util.StringUtils;

import java.util.List;

public class CommentItemPresenter extends ItemPresenter<CommentItemView, CommentData> implements CommentItemPresentable {
    /**
     * Becomes true when a reply load reports no next page and false on collapse; it lives on the
     * presenter, not on CommentData.
     */
    private boolean moreRepliesExpanded;

    @Override
    public void onBindItem(CommentItemView itemView, CommentData data) {
        itemView.bindAvatar(data.getAvatarUrl());
        itemView.showHeadgear(data.getUserIconUrl());
        itemView.bindNickname(data.getNickname());
        itemView.bindFavor(data.isLiked(), data.getLikeCount());
        itemView.bindReplyList(data.getReplies());
        itemView.bindContent(!StringUtils.isEmpty(data.getContent()), data.getContent());
        itemView.bindTime(data.getTime());
        // Shown while the server has more replies, and also once everything is expanded, so the
        // collapse control stays reachable.
        itemView.bindMoreReplyVisibility(data.isRepliesFolded() || moreRepliesExpanded);
        itemView.bindMoreReply(true, moreRepliesExpanded ? R.string.retract_more_reply : R.string.spread_more_reply,
                moreRepliesExpanded ? R.drawable.app_icon_arrow_circle_up_yellow :
                        R.drawable.app_icon_arrow_circle_down_yellow);
        VerifiedInfo verified = data.getVerifyInfo();
        applyNicknameColor(itemView, verified);
        // getVerifyInfo is dereferenced here, so every bound comment needs a VerifiedInfo.
        itemView.bindVerify(verified.isVerified(), verified.getIconResource());
        // The reply action is hidden on the user's own comment, matching the early return in
        // sendReplyEvent.
        itemView.bindReplyVisibility(!UserManager.getInstance().isUser(data.getUserId()));

        // Both photo views are hidden first so a row bound earlier with a photo does not keep
        // showing it for a comment without one.
        itemView.setCommentPhotoVisible(false);
        itemView.setFromEmotionPackVisible(false);
        if (!data.hasNoPhoto()) {
            itemView.setCommentPhotoVisible(true);
            itemView.bindCommentPhoto(data.hasCommentEmotion(), data.getPhoto());
            if (data.hasEmotionPack()) {
                itemView.setFromEmotionPackVisible(true);
            }
        }
    }

    @Override
    public void onAvatarClick() {
        final CommentData data = getLegacyItem();
        UmengAnalytics.onEvent("action_joke_comment_avatar");
        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "笑话详情-评论头像");
        getView().startHome(data.getUserId());
    }

    @Override
    public void onReplyClick() {
        final CommentData data = getItem();
        sendReplyEvent(data.getUserId(), data.getNickname(), "action_joke_comment_reply");
    }

    /**
     * Asks for the page number held in the data, shows a loading label with no icon, and on
     * success appends that page to both data and view. For example, a next page flagged as not
     * last keeps the "spread" label, while the last page flips the control to "retract". On
     * failure the spread control comes back and the server message is shown as a toast.
     */
    @Override
    public void onMoreReplyClick() {
        final CommentData data = getLegacyItem();
        int commentId = data.getCommentId();
        int page = data.getReplyPage();

        getView().bindMoreReply(false, R.string.loading, 0);
        ApiManager.requestWithAuth(new ReplyListRequest(commentId, page), true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccess(BaseApi request) {
                onFinish((ReplyListRequest) request);
            }

            @Override
            public void onResult(BaseApi request) {
                onCompleted((ReplyListRequest) request);
            }

            public void onFinish(ReplyListRequest request) {
                boolean hasNext = request.hasNext();
                // Expanded means nothing is left to load, so it is the inverse of hasNext.
                moreRepliesExpanded = !hasNext;
                List<Reply> replies = request.getTypedItems();
                data.addReplies(replies);
                data.setRepliesFolded(hasNext);
                getView().addReplyList(replies);
                int text = hasNext ? R.string.spread_more_reply : R.string.retract_more_reply;
                int iconResId = hasNext ?
                        R.drawable.app_selector_icon_arrow_circle_down_yellow
                        : R.drawable.app_selector_icon_arrow_circle_up_yellow;
                getView().bindMoreReply(true, text, iconResId);
            }

            public void onCompleted(ReplyListRequest request) {
            }

            @Override
            public void onFailureMessage(String message) {
                getView().bindMoreReply(true, R.string.spread_more_reply,
                        R.drawable.app_selector_icon_arrow_circle_down_yellow);
                getView().showShortToast(message);
            }
        });
    }

    /**
     * Cuts the data back to its first three replies, rebinds the whole list from it and resets the
     * control to "spread", so the next load starts again from page 1.
     */
    @Override
    public void onPackupReplyClick() {
        final CommentData data = getLegacyItem();
        moreRepliesExpanded = false;
        data.trimReplies();
        getView().bindReplyList(data.getReplies());
        getView().bindMoreReply(true, R.string.spread_more_reply, R.drawable.app_selector_icon_arrow_circle_down_yellow);
    }

    /**
     * Optimistic toggle: the view shows the new state with the count adjusted by one before the
     * request runs, and the data is left alone. For example, not liked with 5 likes shows liked
     * with 6; success stores liked and 6, while failure rebinds the stored not-liked and 5.
     */
    @Override
    public void onFavorClick() {
        final CommentData data = getLegacyItem();
        boolean state = data.isLiked();
        // The analytics event is chosen from the state before the toggle.
        UmengAnalytics.onEvent(state ? "action_joke_comment_dislike" : "action_joke_comment_like");
        state = !state;
        int likeCount = data.getLikeCount();
        likeCount = state ? likeCount + 1 : likeCount - 1;
        getView().bindFavor(state, likeCount);
        requestFavor(state);
    }

    /**
     * A hot comment posts its current like state as JokeDetailOptions on the main bus when its row
     * is unbound.
     */
    @Override
    public void onUnbind() {
        if (getItem().isHotComment()) {
            Buses.postToMainBus(new JokeDetailOptions(getItem().isLiked(), getItem().getLikeCount()));
        }
    }

    /**
     * Appends to the data and the view together so the reply indices stay in step; CommentData
     * must already hold a reply list, which both of its factories ensure.
     */
    @Override
    public void onEvent(ReplyAddedEvent event) {
        final Reply reply = event.getReply();
        final CommentData data = getItem();
        data.addReply(reply);
        getView().addReply(reply);
    }

    /**
     * Passes the row position and the comment text to the action fragment, which is shown through
     * an ImageViewer event on the main bus.
     */
    @Override
    public void onCommentContentClick() {
        attach();
        final CommentData data = getItem();
        int commentId = data.getCommentId();
        int userId = data.getUserId();
        String commentContent = data.getContent();
        int position = getPosition();
        CommentActionFragment fragment = CommentActionFragment.newInstance(userId, commentId, position, commentContent);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_comment_action"));
    }

    /**
     * A true flag replies to the comment author; otherwise the target is the reply last chosen in
     * onReplyContentClick.
     */
    @Override
    public void onEvent(ReplyEvent event) {
        final CommentData data = getItem();
        if (event.getReplyFlag()) {
            sendReplyEvent(data.getUserId(), data.getNickname(), "action_joke_comment_content");
        } else {
            Reply r = data.getReply(selectedReplyPosition);
            sendReplyEvent(r.getUserId(), r.getUsername(), "action_joke_comment_reply_content");
        }
    }

    /**
     * Does nothing, not even analytics, when the target is the signed-in user. Otherwise it posts
     * a ReplyItem carrying the target, this comment's id and the row's item id.
     */
    private void sendReplyEvent(int userId, String userName, String eventName) {
        if (UserManager.getInstance().isUser(userId)) {
            return;
        }
        attach();
        UmengAnalytics.onEvent(eventName);
        int commentId = getLegacyItem().getCommentId();
        Buses.postToMainBus(new ReplyItem(userId, userName, commentId, getItemId()));
    }

    /**
     * Only asks for confirmation; the deletion itself starts in onDeleteReplyConfirmClick.
     */
    @Override
    public void onEvent(ReplyDeleteEvent event) {
        UmengAnalytics.onEvent("action_joke_comment_reply_delete");
        getView().showDeleteReplyConfirmDialog(R.string.confirm_delete_reply);
    }

    /**
     * A true value copies the chosen reply's text, and false copies the comment's own text.
     */
    @Override
    public void onEvent(CommentCopyEvent event) {
        CommentData data = getLegacyItem();
        String content = data.getContent();
        Clipboard.copyText("", event.getValue() ? data.getReply(selectedReplyPosition).getContent() : content);
        getView().showShortToast(R.string.copied);
    }

    /**
     * The view deletes by reply id; the data is not changed until ReplyDeletedEvent arrives.
     */
    @Override
    public void onDeleteReplyConfirmClick() {
        Reply reply = getLegacyItem().getReply(selectedReplyPosition);
        UmengAnalytics.onEvent("action_joke_comment_reply_delete_confirm");
        getView().deleteReply(reply.getReplyId());
    }

    /**
     * Index into CommentData's reply list, 0 until a reply is chosen, and shared by all reply
     * action paths.
     */
    private int selectedReplyPosition;

    /**
     * Stores the position before opening the action fragment, so the events it sends back refer to
     * this reply.
     */
    @Override
    public void onReplyContentClick(int position) {
        attach();

        CommentData data = getLegacyItem();
        Reply reply = data.getReply(position);
        int userId = reply.getUserId();
        selectedReplyPosition = position;
        ReplyActionFragment fragment = ReplyActionFragment.newInstance(userId, reply.getReplyId());
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_comment_reply_action"));
    }

    /**
     * Liking sends AddLikeRequest with the faction flag from UserManager, and unliking sends
     * CancelCommentLikeRequest.
     */
    private void requestFavor(final boolean state) {
        final CommentData data = getLegacyItem();
        final int commentId = data.getCommentId();

        BaseApi request = state
                ? new AddLikeRequest(commentId, UserManager.getInstance().hasFaction())
                : new CancelCommentLikeRequest(commentId);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {

            @Override
            public void showFailure(BaseApi request, String message, boolean show) {
                onFailure((CommentRequest) request, message, show);
            }

            @Override
            public void onSuccess(BaseApi request) {
                onFinish((CommentRequest) request);
            }

            public void onFinish(CommentRequest request) {
                int likeCount = data.getLikeCount();
                data.setLiked(state);
                // Adjusts the stored count, which gives the same number the view already shows
                // from onFavorClick.
                data.setLikeCount(state ? likeCount + 1 : likeCount - 1);
            }

            public void onFailure(CommentRequest request, String message, boolean show) {
                getView().showShortToast(message);
                // Rebinding from the unchanged data undoes the optimistic view change.
                getView().bindFavor(data.isLiked(), data.getLikeCount());
            }
        });
    }

    @Override
    public void onDeleteClick() {
        UmengAnalytics.onEvent("action_joke_comment_delete");
        getView().showDeleteConfirmDialog(R.string.confirm_delete_comment);
    }

    /**
     * A delete requested from the action fragment goes through the same analytics and confirmation
     * dialog as a direct delete click.
     */
    @Override
    public void onEvent(CommentDeleteBase event) {
        onDeleteClick();
    }

    @Override
    public void onDeleteConfirmClick(int position) {
        UmengAnalytics.onEvent("action_joke_comment_delete_confirm");
        getView().deleteComment(getLegacyItem().getCommentId(), position);
    }

    /**
     * A positive emotion pack id opens the emotion preview for that pack and image; otherwise the
     * photo opens full size from its resolved URL. Both branches read getPhoto, which onBindItem
     * shows only when a photo is present.
     */
    @Override
    public void onCommentPhotoClick() {
        if (getItem().getEmotionPackId() > 0) {
            UmengAnalytics.onEvent("action_joke_comment_comment_emotion");
            EmotionPreviewActivity.start(getItem().getEmotionPackId(), getItem().getPhoto().getPhotoName(),
                    getView().getStarter());
        } else {
            UmengAnalytics.onEvent("action_joke_comment_comment_photo");
            String photoName = getItem().getPhoto().getPhotoName();
            ImageViewer.showSubjectImage(
                    getItem().getCommentId(),
                    ApiEnvironment.resolveUrl(photoName),
                    photoName);
        }
    }

    /**
     * Removes the reply at the stored selection from both data and view, so the selection must
     * still point at the reply confirmed for deletion.
     */
    @Override
    public void onEvent(ReplyDeletedEvent event) {
        CommentData data = getLegacyItem();
        data.removeReply(selectedReplyPosition);
        getView().removeReply(selectedReplyPosition);
    }
}
