/*
 * Shows a user's comments in a recycler list, with each row drawn by CommentItemDelegate. It
 * embeds a CommentEditFragment in the bottom container, which stays invisible until
 * showCommentEdit is called. The user id argument picks the empty-state text. CommentActivity
 * finds the embedded editor by its tag to forward back presses and outside touches.
 */
package com.m4399.biule.module.user.home.comment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.comment.edit.CommentEditFragment;
import com.m4399.biule.module.user.UserManager;

public class CommentFragment extends RecyclerFragment<CommentContract.View, CommentPresenter>
        implements CommentContract.View {

    /**
     * Bottom container that holds the embedded CommentEditFragment; it is set in onFindView and
     * only toggled between INVISIBLE and VISIBLE.
     */
    private FrameLayout mCommentEdit;

    public CommentFragment() {
        initName("page.user.home.comment");
        initLayoutId(R.layout.app_fragment_user_home_comment);
        initTitleResource(R.string.my_comment);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new CommentItemDelegate(R.id.comment));
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView contentLoadView) {
        // The arguments must be non-null; getInt returns 0 if USER_ID is missing. When
        // UserManager.isUser accepts the id, the empty state gets both a tip and an action text;
        // for any other id only the "his" tip is set.
        Bundle arguments = getArguments();
        int userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        if (UserManager.getInstance().isUser(userId)) {
            contentLoadView.setEmptyTip(R.string.no_comment_of_yours);
            contentLoadView.setEmptyActionText(R.string.go_to_comment);
        } else {
            contentLoadView.setEmptyTip(R.string.no_comment_of_his);
        }
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // The editor is added under "fragment_joke_comment_edit", and CommentActivity looks it up
        // by that exact string, so both must change together. commitAllowingStateLoss lets the add
        // go through even after state has been saved. The container is then made INVISIBLE rather
        // than GONE, so it keeps its layout space while hidden.
        mCommentEdit = findView(R.id.fragment_bottom);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_bottom, CommentEditFragment.newInstance(true), "fragment_joke_comment_edit")
                .commitAllowingStateLoss();
        mCommentEdit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCommentEdit() {
        mCommentEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the user id and the hide-toolbar flag under the same keys that MyCommentFragment
     * reads from its own arguments.
     */
    public static CommentFragment newInstance(int userId, boolean isHideToolBar) {
        CommentFragment fragment = new CommentFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument(MyCommentActivity.EXTRA_HIDE_TOOLBAR, isHideToolBar);
        return fragment;
    }

    @Override
    public void hideToolBar() {
        // getToolbar can return null here; the check skips hiding in that case instead of
        // throwing.
        Toolbar toolbar = getToolbar();
        System.out.println("----------toolbar="+toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
