/*
 * Joke detail page: a recycler list whose rows are drawn by the delegates registered below, plus a
 * more button and comment shortcuts outside the list. The presenter calls back through
 * JokeDetailViewInterface to set the title, show the comment prompt and schedule tap-target
 * guides. Clicks go back to the presenter for scrolling to comments or opening the more menu, and
 * any JokeDeletedEvent closes the page.
 */
package com.m4399.biule.module.joke.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.comment.CommentDelegate;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.module.joke.detail.declare.DeclareItem;
import com.m4399.biule.module.joke.hahaxiaobao.detail.HhxbDetailContentViewDelegate;
import com.m4399.biule.module.joke.hahaxiaobao.detail.HhxbDetailHeaderViewDelegate;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.tag.TagItemCreator;

import java.util.List;

/**
 * 功能描述：detail
 */
public class JokeDetailFragment
        extends RecyclerFragment<JokeDetailViewInterface, JokeDetailPresenter>
        implements View.OnClickListener, JokeDetailViewInterface {
    /**
     * These views stay null until onFindView runs.
     */
    private TextView mMore, mComment;
    private ImageView mCommentIv;

    public JokeDetailFragment() {
        initName("page.joke.detail");
        initLayoutId(R.layout.app_fragment_joke_detail);
        initTitleResource(R.string.joke_detail);
        setEmptyTip(R.string.joke_detail_empty_tip);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Each delegate is keyed by a view id; the list can draw only rows whose items one of
        // these delegates accepts.
        registerViewDelegate(new SubheadItemType(R.id.subhead));
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 16));
        registerViewDelegate(new CommentDelegate(R.id.comment));
        registerViewDelegate(new TagItemCreator(R.id.tag, 16));
        registerViewDelegate(new DeclareItem(R.id.declare));
        registerViewDelegate(new HhxbDetailHeaderViewDelegate(R.id.hhxb_detail_header));
        registerViewDelegate(new HhxbDetailContentViewDelegate(R.id.hhxb_detail));
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new ColumnItemType(R.id.column));
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mMore = findView(R.id.more);
        mComment = findView(R.id.comment);
        mCommentIv = findView(R.id.comment_iv);
    }

    @Override
    public void onInitView(Bundle saveInstanceState) {
        super.onInitView(saveInstanceState);

        // Each listener goes through wrap, and this fragment handles all three clicks in onClick.
        mMore.setOnClickListener(wrap(this));
        mComment.setOnClickListener(wrap(this));
        mCommentIv.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment:
            case R.id.comment_iv:
                // The text and its icon lead to the same two calls, with the flag set before
                // scrollToCommentIfNeeded runs.
                getPresenter().setScrollToComment(true);
                getPresenter().scrollToCommentIfNeeded(false);
                break;
            case R.id.more:
                getPresenter().showMoreMenu();
                break;
        }
    }

    @Override
    public void onLoaded(List<AdapterItem> items) {
        super.onLoaded(items);
        // The more button is made visible only once a list of items has loaded.
        mMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareGuide() {
        // The guide waits 300 ms by posting on mMore; isAdded is checked inside because the
        // fragment may have been detached in that time, when getString and getActivity can no
        // longer be used.
        mMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    showGuide(mMore, getString(R.string.share_funny_for_all));
                }
            }
        }, 300);
    }

    @Override
    public void initHhxbTitle() {
        setTitle(R.string.hhxb);
    }

    @Override
    public void showComment(String defaultContent) {
        mComment.setVisibility(View.VISIBLE);
        mCommentIv.setVisibility(View.VISIBLE);
        mComment.setText(defaultContent);
    }

    @Override
    public void showCommentVoteGuide() {
        mMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The good button is looked up only when the delay ends; if no view with that id
                // exists then, no guide is shown.
                View good = findView(R.id.good);
                if (good == null) return;
                if (isAdded()) {
                    showGuide(good, getString(R.string.comment_vote_guide));
                }
            }
        }, 300);
    }

    private void showGuide(View view, String description) {
        TapTarget target = TapTarget.forView(view, description)
                .transparentTarget(true)
                .outerCircleColor(R.color.primary_dark)
                .targetRadius(25);
        TapTargetView.showFor(getActivity(), target);
    }

    public void onEvent(JokeDeletedEvent event) {
        // Closes the page for every deletion event, whatever joke id or position it carries.
        finish();
    }

    /**
     * Arguments use the same keys JokeDetailActivity reads from its intent, which passes its -1
     * defaults straight through.
     */
    public static JokeDetailFragment newInstance(int jokeId, int jokeCategory, int commentId) {
        JokeDetailFragment fragment = new JokeDetailFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_CATEGORY", jokeCategory);
        fragment.setArgument("com.m4399.biule.extra.COMMENT_ID", commentId);
        return fragment;
    }
}
