/*
 * Comment list screen for one joke, built on RefreshMoreFragment with CommentAdapter rows and a
 * dedicated load view. The joke id travels through the fragment arguments: newInstance stores it
 * and onInit reads it back, so the fragment has to be created through newInstance. The title shows
 * the comment count when it is positive, and a saved comment scrolls the list back to the top.
 */
package com.m4399.biule.module.joke.comment;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.module.base.content.RefreshMoreFragment;
import com.m4399.biule.module.joke.comment.publish.CommentSavedEvent;
import com.m4399.biule.widget.LoadView;

/**
 * 内涵段子评论列表
 */
public class CommentFragment extends RefreshMoreFragment<CommentViewInterface, CommentPresenter, CommentModel>
        implements CommentViewInterface {
    private int mJokeId;

    public static CommentFragment newInstance(int jokeId) {
        CommentFragment fragment = new CommentFragment();
        // The key must match the one read in onInit.
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        return fragment;
    }

    @Override
    public String getName() {
        return "page.joke.comment";
    }

    @Override
    public int getTitleResource() {
        return R.string.comment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_refresh_more_with_toolbar;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The cast unboxes to int, so this relies on the argument that newInstance put there.
        mJokeId = (Integer) getArgument("com.m4399.biule.extra.JOKE_ID");
    }

    @Override
    public LoadView onCreateLoadView() {
        return new LoadView(getActivity(), R.layout.m4399_view_load_joke_comments);
    }

    /**
     * Handles CommentSavedEvent by smoothly scrolling back to the first row.
     */
    public void onEventMainThread(CommentSavedEvent event) {
        smoothScrollToPosition(0);
    }

    @Override
    public BaseAdapter<CommentModel> onCreateAdapter() {
        return new CommentAdapter();
    }

    @Override
    public void onShowCommentCount(int count) {
        // For a count of 5 the title uses the comment_n string formatted with 5; zero or a
        // negative count falls back to the plain comment title.
        if (count > 0) {
            setTitle(R.string.comment_n, count);
        } else {
            setTitle(R.string.comment);
        }
    }
}
