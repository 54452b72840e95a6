/*
 * Bottom sheet of actions for a tapped comment. newInstance packs the user id, comment id,
 * position and text into arguments. onInit reads them back and works out whether the signed-in
 * user owns the comment. onInitView then shows delete instead of reply and report for owners, and
 * hides copy when there is no text. Each button posts its matching event to the main bus, and the
 * sheet is dismissed after any click, cancel included.
 */
package com.m4399.biule.module.joke.comment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.joke.comment.delete.CommentDeleteBase;
import com.m4399.biule.module.joke.comment.reply.ReplyEvent;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.module.joke.report.ReportFragment;
import com.m4399.biule.util.StringUtils;

/**
 * 点击有位置的评论之后的 bottomSheet
 */
public class CommentActionFragment extends BaseFragment implements View.OnClickListener {
    private int mId;
    private int mPosition;
    private String mContent;
    private boolean mOwner;

    private Button mReply;
    private Button mDelete;
    private Button mReport;
    private Button mCopy;
    private Button mCancel;

    /**
     * Sets page name, layout, bottom gravity and bottom-sheet mode at construction, so newInstance
     * only has to add arguments.
     */
    public CommentActionFragment() {
        initName("page.joke.comment.action");
        initLayoutId(R.layout.app_fragment_joke_comment_action);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // -1 is the fallback when the id or position argument is absent.
        mId = getArgument("com.m4399.biule.extra.ID", -1);
        mPosition = getArgument("com.m4399.biule.extra.POSITION", -1);
        mContent = getArgument("com.m4399.biule.extra.JOKE_COMMENT_COTNENT");

        // Ownership needs both an initialized UserManager and a matching user id; if the manager
        // isn't initialized the viewer counts as not owning the comment, so delete gets no
        // listener.
        int userId = getArgument("com.m4399.biule.extra.USER_ID");
        UserManager userManager = UserManager.getInstance();
        mOwner = userManager.isInitialized() && userManager.isUser(userId);
    }

    @Override
    public void onFindView() {
        mReply = (Button) findView(R.id.reply);
        mDelete = (Button) findView(R.id.delete);
        mReport = (Button) findView(R.id.report);
        mCopy = (Button) findView(R.id.copy);
        mCancel = (Button) findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Owners get delete with a listener while report and reply are hidden; for non-owners the
        // delete button keeps its layout visibility and no listener.
        if (mOwner) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setOnClickListener(wrap(this));
            mReport.setVisibility(View.GONE);
            mReply.setVisibility(View.GONE);
        }
        // Copy is hidden for null or empty comment text, since there is nothing to copy.
        if (StringUtils.isEmpty(mContent)) {
            mCopy.setVisibility(View.GONE);
        }
        // Listeners are attached even to buttons hidden above; each goes through the base
        // fragment's wrap before reaching onClick.
        mReport.setOnClickListener(wrap(this));
        mReply.setOnClickListener(wrap(this));
        mCopy.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View view) {
        // Cancel falls to default, and every branch ends in dismiss, so the sheet closes after any
        // choice.
        switch (view.getId()) {
            case R.id.delete:
                onDeleteClick(mId, mPosition);
                break;
            case R.id.report:
                onReportClick(mId);
                break;
            case R.id.reply:
                onReplyClick();
                break;
            case R.id.copy:
                onCopyClick();
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Reply, copy, report and delete are protected hooks that only post events, so a subclass can
     * change an action without touching onClick.
     */
    protected void onReplyClick() {
        Buses.postToMainBus(new ReplyEvent(true));
    }

    protected void onCopyClick() {
        Buses.postToMainBus(new CommentCopyEvent());
    }

    protected void onReportClick(int id) {
        // Opens ReportFragment for this comment with subject type 2, wrapped in an ImageViewer
        // event whose tag names the report sheet.
        ReportFragment fragment = ReportFragment.newInstance(mId, 2);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_report_joke_comment"));
    }

    protected void onDeleteClick(int id, int position) {
        // CommentItemPresentable declares onEvent(CommentDeleteBase) as the receiving side of this
        // event.
        Buses.postToMainBus(new CommentDeleteBase());
    }

    /**
     * 创建评论点击之后的fragment
     * @param userId 用户id, 用于确定是否为当前操作用于本人
     * @param id comment id
     * @param position comment position
     * @param content comment content
     * @return {@link CommentActionFragment}
     */
    public static CommentActionFragment newInstance(int userId, int id, int position, String content) {
        // Keys here must match those read in onInit character for character, including the COTNENT
        // spelling, or the argument comes back missing.
        CommentActionFragment fragment = new CommentActionFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.ID", id);
        fragment.setArgument("com.m4399.biule.extra.POSITION", position);
        fragment.setArgument("com.m4399.biule.extra.JOKE_COMMENT_COTNENT", content);
        return fragment;
    }
}
