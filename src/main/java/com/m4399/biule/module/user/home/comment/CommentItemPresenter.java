/*
 * Binds one comment from a user's home comment list to its row and handles taps on the row:
 * opening the joke, liking, paging replies, replying, copying and deleting. The replyPosition
 * field links the calls. onReplyContentClick stores the tapped reply's index, and the later copy,
 * reply, delete-confirm and deleted events read that index, so they act on the last reply that was
 * tapped. Likes are drawn on the view as soon as they are tapped but are written to the item only
 * when the request succeeds. The item's enabled flag decides whether the "more replies" control
 * loads the next page or collapses back to the cached replies.
 */
package com.m4399.biule.module.user.home.comment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.joke.comment.AddLikeRequest;
import com.m4399.biule.module.joke.comment.CancelCommentLikeRequest;
import com.m4399.biule.module.joke.comment.CommentCopyEvent;
import com.m4399.biule.module.joke.comment.CommentRequest;
import com.m4399.biule.module.joke.comment.picturecomment.PictureCommentActivity;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.joke.comment.reply.ReplyActionFragment;
import com.m4399.biule.module.joke.comment.reply.ReplyAddedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyDeletedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyItem;
import com.m4399.biule.module.joke.comment.reply.ReplyListRequest;
import com.m4399.biule.module.joke.detail.JokeDetailOptions;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.event.Buses;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.Clipboard;
import com.m4399.biule.util.StringUtils;

import java.util.List;

public class CommentItemPresenter extends ItemPresenter<CommentItemContract.View, CommentItem>
        implements CommentItemContract.Presenter {
    /**
     * 当前操作的回复位置
     */
    private int replyPosition;

    /**
     * The same row view can be bound to a different item, so every optional part (reply list,
     * photo, like, reply, comment photo, emotion label) is reset before it is conditionally shown
     * again.
     */
    @Override
    protected void onBindItem(CommentItemContract.View view, CommentItem item) {
        view.showUsername(true, item.getUsername());
        view.showTime(item.getComment().getTime());
        view.bindFavor(item.isLiked(), item.getLikes());
        view.showJokeText(item.getJokeChar());
        //没有文字的图片笑话显示占位文字
        if (item.hasPhotoUrl() && StringUtils.isEmpty(item.getJokeChar())) {
            view.showJokeText("[图片笑话]");
        }
        // 没有图片就不现实图片
        view.setPhotoVisible(false);
        if (item.hasPhotoUrl()) {
            view.setPhotoVisible(true);
            view.showPhoto(item.getJokePhoto(), item.isSpecialType());
        }
        view.showJokeComment(!StringUtils.isEmpty(item.getComment().getContent()), item.getComment().getContent());
        // The old replies are cleared and only the item's cached replies are added back, so
        // replies loaded by paging are not shown after a rebind.
        view.removeReplyList();
        if (item.getReplyCache() != null) {
            view.addReplyList(item.getReplyCache());
        }
        view.bindMoreReplyVisible(item.isMoreReplies());
        //不能回复自己
        view.setReplyVisible(!UserManager.getInstance().isUser(item.getComment().getUserId()));
        //无效状态隐藏掉回复和点赞
        view.setFavorVisible(true);
        // When isStatusValid() returns true, the reply and like controls are hidden and the
        // username is shown with false as its first argument.
        if (item.isStatusValid()) {
            view.setReplyVisible(false);
            view.setFavorVisible(false);
            view.showUsername(false, getItem().getUsername());
        }

        view.setCommentPhotoVisible(false);
        view.setFromEmotionPackVisible(false);
        // A null or empty comment photo leaves both the photo and the emotion label hidden. A
        // commentEmoji value above 0 marks the photo as coming from an emotion pack, which also
        // shows the label.
        if (item.getCommentPhoto() != null && !item.getCommentPhoto().isEmpty()) {
            view.setCommentPhotoVisible(true);
            view.showCommentPhoto(item.getCommentEmoji() > 0, item.getCommentPhoto());
            if (item.getCommentEmoji() > 0) {
                view.setFromEmotionPackVisible(true);
            }
        }
    }

    /**
     * The enabled flag picks the branch. If it is false, all pages have been loaded: the page
     * count is reset, loading is enabled again and the list is rebuilt from the reply cache. If it
     * is true, the page at getPageCount() is requested. For example, if a loaded page reports
     * hasNext false, then more becomes false and enabled becomes false, and the next click
     * collapses the list.
     */
    @Override
    public void onMoreReplyClick() {
        getView().moreReplyLoading();
        final boolean more = getItem().isEnabled();
        if (!more) {
            getItem().resetPageCount();
            getItem().setEnabled(!more);
            getView().removeReplyList();
            getView().addReplyList(getItem().getReplyCache());
            getView().setMoreReplyExtensible(getItem().isEnabled());
            getView().setMoreReplyClickable(true);
        } else {
            int id = getItem().getCommentId();
            int page = getItem().getPageCount();
            ReplyListRequest request = new ReplyListRequest(id, page);

            ApiManager.request(request)
                    .subscribe(new ApiSubscriber<ReplyListRequest>() {
                        @Override
                        public void onFinish(final ReplyListRequest request) {
                            getView().setMoreReplyClickable(true);
                            if (request.isSuccess()) {
                                boolean more = request.hasNext();
                                List response = request.getTypedItems();

                                getItem().addReplies(response);
                                getItem().setMore(more);

                                // After a page is added, enabled follows isMore(). When no more
                                // replies remain, the next click takes the reset branch.
                                getItem().setEnabled(getItem().isMore());
                                getView().setMoreReplyExtensible(getItem().isMore());
                                getView().addReplyList(response);
                            } else {
                                getView().showShortToast(request.getMessage());
                                //恢复状态，以触发下一次逻辑
                                getItem().setEnabled(more);
                                getView().setMoreReplyExtensible(more);
                            }
                        }
                    });
        }

    }

    @Override
    public void onJokeClick() {
        UmengAnalytics.onEvent("action_user_home_comment_joke");
        UmengAnalytics.onEvent("action_joke_comment_entry");

        attach();
        CommentItem item = getItem();
        // Jokes of type 7 open PictureDetailActivity. All other types open the joke detail screen
        // with the comment id passed along.
        if (item.getJokeType() == 7) {
            PictureDetailActivity.start(item.getJokeId(), getView().getStarter());
        } else {
            getRouter().startJokeDetail(item.getJokeId(), item.getCommentId());
        }
    }

    @Override
    public void onCommentContent() {
        UmengAnalytics.onEvent("action_user_home_comment_content");
        UmengAnalytics.onEvent("action_joke_comment_entry");

        attach();
        CommentItem item = getItem();
        // The same type 7 check sends picture jokes to PictureCommentActivity instead of the joke
        // detail screen.
        if (item.getJokeType() == 7) {
            PictureCommentActivity.start(getItem().getJokeId(), getView().getStarter());
        } else {
            getRouter().startJokeDetail(item.getJokeId(), item.getCommentId());
        }
    }

    @Override
    public void onFavorClick() {
        // Example: liked false with 5 likes gives favor true, and the view shows liked with 6 at
        // once. The item keeps false and 5 until submitFavor's request succeeds.
        final boolean isCancel = getItem().isLiked();
        UmengAnalytics.onEvent(isCancel ? "action_user_home_comment_dislike" : "action_user_home_comment_like");

        final boolean favor = !isCancel;
        int likes = getItem().getLikes();
        likes = favor ? likes + 1 : likes - 1;

        getView().bindFavor(favor, likes);
        submitFavor(favor);
    }

    @Override
    public void onReplyClick() {
        // sendReplyEvent does nothing when the comment's author is the current user.
        sendReplyEvent(getItem().getComment().getUserId(),
                getItem().getComment().getUsername(),
                "action_user_home_comment_reply");
    }

    @Override
    public void onCommentPhotoClick() {
        // A commentEmoji above 0 opens the emotion preview for that emoji and photo name.
        // Otherwise the photo name is resolved to a full URL and shown in the image viewer under
        // this comment's id.
        if (getItem().getCommentEmoji() > 0) {
            UmengAnalytics.onEvent("action_joke_comment_comment_emotion");
            EmotionPreviewActivity.start(getItem().getCommentEmoji(), getItem().getCommentPhoto().getPhotoName(), getView().getStarter());
        } else {
            UmengAnalytics.onEvent("action_joke_comment_comment_photo");
            String photoName = getItem().getCommentPhoto().getPhotoName();
            ImageViewer.showSubjectImage(getItem().getCommentId(), ApiEnvironment.resolveUrl(photoName), photoName);
        }
    }

    @Override
    public void onReplyContentClick(int position) {
        UmengAnalytics.onEvent("action_user_home_comment_content_reply");

        attach();

        Reply ci = getItem().getReply(position);
        int userId = ci.getUserId();
        // The index is stored before the action sheet is posted, because the copy, reply and
        // delete events that the sheet leads to read replyPosition rather than taking a position
        // of their own.
        replyPosition = position;
        ReplyActionFragment actionFragment = ReplyActionFragment.newInstance(userId, ci.getReplyId());
        Buses.postToMainBus(new ImageViewer(actionFragment, "fragment_joke_comment_reply_action"));
    }

    /**
     * Replies to oneself are skipped. In all other cases a ReplyItem is posted carrying the target
     * user, this comment's id and the row's item id. CommentPresenter handles ReplyItem by opening
     * the comment editor.
     */
    private void sendReplyEvent(int userId, String username, String umengEvent) {
        if (!UserManager.getInstance().isUser(userId)) {
            attach();

            UmengAnalytics.onEvent(umengEvent);
            int commentId = getItem().getComment().getCommentId();
            Buses.postToMainBus(new ReplyItem(userId, username, commentId, getItemId()));
        }
    }

    @Override
    public void onEvent(JokeDetailOptions options) {
        // Count and state come from the options as given, so the item and view match a like change
        // made on another screen, with no +1 or -1 applied here.
        getItem().setLikes(options.getCount());
        getItem().setLiked(options.isEnabled());
        getView().bindFavor(options.isEnabled(), options.getCount());
    }

    /**
     * The item's liked flag and count change in onSuccessFirst. On failure, the view is rebound from
     * whatever the item holds at that point.
     */
    private void submitFavor(final boolean favor) {
        final int commentId = getItem().getCommentId();
        // A like sends AddLikeRequest along with the user's faction flag, and an unlike sends
        // CancelCommentLikeRequest, both for this comment's id.
        CommentRequest api = favor
                ? new AddLikeRequest(commentId, UserManager.getInstance().hasFaction())
                : new CancelCommentLikeRequest(commentId);
        ApiManager.requestWithAuth(api, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        onFavorSuccess((CommentRequest) api);
                    }

                    @Override
                    public void showFailure(BaseApi api, String message, boolean handleAtUi) {
                        onFavorFailure((CommentRequest) api, message, handleAtUi);
                    }

                    void onFavorSuccess(CommentRequest request) {
                        // The +1 or -1 is applied to the item's stored count, not to the shown
                        // count. For example, 5 stored with favor true becomes 6 and liked, which
                        // matches what onFavorClick already drew.
                        int likes = getItem().getLikes();
                        getItem().setLiked(favor);
                        getItem().setLikes((favor ? likes + 1 : likes - 1));
                    }

                    void onFavorFailure(CommentRequest request, String message, boolean handleAtUi) {
                        getView().showShortToast(message);
                        // The item was never changed on this path, so the view reverts to the old
                        // values, for example unliked with 5 likes.
                        getView().bindFavor(getItem().isLiked(), getItem().getLikes());
                    }

                });
    }

    @Override
    public void onEvent(ReplyAddedEvent event) {
        Reply reply = event.getReply();
        // The reply is added to the item first and then to the view, keeping the item's reply list
        // and the row in the same order.
        getItem().addReply(reply);
        getView().addReply(reply);
    }

    @Override
    public void onEvent(ReplyDeleteEvent event) {
        UmengAnalytics.onEvent("action_joke_comment_reply_delete");
        // This event only asks for confirmation. onDeleteReplyConfirmClick then requests the
        // deletion, and ReplyDeletedEvent removes the reply locally.
        getView().showDeleteReplyConfirmDialog(R.string.confirm_delete_reply);
    }

    @Override
    public void onEvent(ReplyDeletedEvent event) {
        // The reply at replyPosition is removed from the item and from the view, so this must pair
        // with the reply last tapped. Once no replies are left, the list is hidden.
        getItem().removeReply(replyPosition);
        getView().removeReply(replyPosition);
        if (getItem().getReplies().size() == 0) {
            getView().setReplyListVisible(false);
        }
    }

    @Override
    public void onEvent(CommentCopyEvent event) {
        String commentContent = getItem().getComment().getContent();
        // A true event value copies the content of the reply at replyPosition. A false value
        // copies the comment's own content.
        String content = event.getValue() ? getItem().getReply(replyPosition).getContent() : commentContent;
        Clipboard.copyText("", content);
        getView().showShortToast(R.string.copied);
    }

    @Override
    public void onEvent(ReplyEvent event) {
        // A true flag replies to the comment's author. A false flag replies to the author of the
        // reply at replyPosition. Either way, sendReplyEvent skips the current user.
        if (event.getReplyFlag()) {
            //回复评论
            sendReplyEvent(getItem().getUserId(),
                    getItem().getUsername(),
                    "action_joke_comment_content");
        } else {
            //回复某条回复
            Reply item = getItem().getReply(replyPosition);
            sendReplyEvent(item.getUserId(), item.getUsername(), "action_joke_comment_reply_content");
        }
    }

    @Override
    public void onDeleteReplyConfirmClick() {
        // The deletion is keyed by the selected reply's id. The later ReplyDeletedEvent removes it
        // by replyPosition.
        Reply item = getItem().getReply(replyPosition);
        UmengAnalytics.onEvent("action_joke_comment_reply_delete_confirm");
        getView().deleteReply(item.getReplyId());
    }
}
