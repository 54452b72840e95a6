/*
 * Gives the shared comment action menu reply-specific behavior: each click posts an event, or a
 * report viewer, to the main bus instead of acting directly, so listeners elsewhere carry out
 * reporting, deleting, copying and replying.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.joke.comment.CommentActionFragment;
import com.m4399.biule.module.joke.comment.CommentCopyEvent;
import com.m4399.biule.module.joke.report.ReportFragment;

/**
 * 评论的操作列表
 */

public class ReplyActionFragment extends CommentActionFragment {
    {
        initName("page.joke.comment.reply.action");
    }

    @Override
    protected void onReportClick(int replyId) {
        // Passes the reply id with type 3 to ReportFragment and shows it by posting an ImageViewer
        // event.
        final ReportFragment fragment = ReportFragment.newInstance(replyId, 3);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_report_joke_comment_reply"));
    }

    @Override
    protected void onDeleteClick(int replyType, int replyId) {
        // The delete event carries no id, so its listener must already know which reply was
        // chosen.
        Buses.postToMainBus(new ReplyDeleteEvent());
    }

    @Override
    protected void onCopyClick() {
        Buses.postToMainBus(new CommentCopyEvent(true));
    }

    @Override
    protected void onReplyClick() {
        Buses.postToMainBus(new ReplyEvent(false));
    }

    /**
     * The reply id is stored under the generic ID key, next to the user id.
     */
    public static ReplyActionFragment newInstance(int userId, int replyId) {
        final ReplyActionFragment fragment = new ReplyActionFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.ID", replyId);
        return fragment;
    }
}
