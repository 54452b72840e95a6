/*
 * Posts a reply and then announces it locally. onCreate rebuilds every input from the arguments
 * written by ReplySaveFragment.newInstance, and load sends AddReplyRequest. On success
 * publishReply builds a Reply from the server result, those inputs and the signed-in user, posts a
 * ReplyAddedEvent keyed by the joke id, and the task succeeds. A server failure fails the task
 * with the server message; a network error just ends it.
 */
package com.m4399.biule.module.joke.comment.reply;

import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.module.joke.comment.edit.CommentResult;
import com.m4399.biule.module.joke.comment.edit.CommentSaveTaskViewInterface;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.util.StringUtils;

/**
 * 点击发送后回复留存任务
 */

public class ReplySaveTask extends TaskPresenter<CommentSaveTaskViewInterface, Void, CommentResult> {

    /**
     * userId and nickname describe the user being replied to, not the author; they become the
     * reply's toUserId and toUsername.
     */
    private int userId; // 回复用户的 id
    private String nickname; // 回复用户的昵称
    private int commentId; // 回复评论的 id
    private String replyContent; // 回复的文本内容
    private String jokeId; //笑话的 id
    private CommentPublishParams replyDraft;

    @Override
    public void onCreate(final Bundle arguments, final Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        nickname = arguments.getString("com.m4399.biule.extra.USER_NICKNAME");
        commentId = arguments.getInt("com.m4399.biule.extra.COMMENT_ID");
        replyContent = arguments.getString(Reply.EXTRA_REPLY_CONTENT);
        jokeId = arguments.getString("com.m4399.biule.extra.ID");
        final int type = arguments.getInt("com.m4399.biule.extra.TYPE");
        final int emotionId = arguments.getInt("com.m4399.biule.extra.EMOTION_ID");
        final String filePath = arguments.getString("com.m4399.biule.extra.FILEPATH");
        final String url = arguments.getString("com.m4399.biule.extra.URL");

        // Reassembles the draft from the four fields newInstance stored separately.
        replyDraft = new CommentPublishParams(type, emotionId, filePath, url);
    }

    @Override
    public void load(Void aVoid) {
        ApiManager.requestWithAuth(new AddReplyRequest(userId, nickname, replyContent, commentId, replyDraft),
                true).subscribe(new ApiSubscriber<AddReplyRequest>(true) {
            @Override
            public void onSuccessFirst(AddReplyRequest request) {
                // 将数据更新到回复列表中
                publishReply(request.toReplyResult());
                // publishReply runs before succeed, so listeners receive the reply before the task
                // reports success.
                succeed();
            }

            @Override
            public void onFailureFirst(AddReplyRequest request) {
                failWith(request.getMessage());
            }

            @Override
            public void onNetworkError(String msg) {
                endTask();
            }
        });
    }

    private void publishReply(ReplyResult replyResult) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final Reply reply = new Reply();
        reply.setReplyId(replyResult.getReplyId());
        // Starts with the image address returned by the server, such as that of an uploaded file.
        reply.setImage(Photo.from(replyResult.getContent()));
        reply.setToUserId(userId);
        reply.setToUsername(nickname);
        reply.setCommentId(commentId);
        reply.setContent(replyContent);
        // Author fields come from the signed-in user, not from the arguments.
        reply.setUserId(userInfo.getUserId());
        reply.setUsername(userInfo.getNickname());
        reply.setEmojiId(replyDraft.getEmojiId());
        String url = replyDraft.getUrl();

        // A non-empty draft URL, as sent for type 2 replies, replaces the server image; otherwise
        // the server image stays.
        if (!StringUtils.isEmpty(url)) {
            reply.setImage(Photo.from(url));
        }

        // 将该回复返回发送事件
        Buses.postToMainBus(new ReplyAddedEvent(jokeId, reply));
    }
}
