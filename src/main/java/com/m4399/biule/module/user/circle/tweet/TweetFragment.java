/*
 * Shows the joke feed of followed users as a recycler list. It registers a view delegate for each
 * item kind it may show, including the plain joke, hhxb and picture models that
 * TweetListRequest.parseJoke builds, as well as user, column, hot-comment and search-empty rows.
 */
package com.m4399.biule.module.user.circle.tweet;

import com.m4399.biule.R;
import com.m4399.biule.module.app.search.result.SearchEmptyItem;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemFactory;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemViewDelegate;
import com.m4399.biule.module.joke.picture.PictureViewDelegate;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

/**
 * 朋友圈
 */
public class TweetFragment
        extends RecyclerFragment<TweetViewInterface, TweetPresenter>
        implements TweetViewInterface {

    /**
     * No layout or title is set here, unlike the recommend screen, so the defaults of
     * RecyclerFragment apply, and TweetPage supplies the tab title.
     */
    public TweetFragment() {
        initName("page.user.circle.tweet");
        initPageId("page.id.user.circle.tweet");
    }

    @Override
    protected void onRegisterViewDelegate() {
        // The 23 and the 101 are passed through as they stand.
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 23));
        registerViewDelegate(new SearchEmptyItem(101));
        registerViewDelegate(new FollowAdapterItem(R.id.user));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new HhxbItemViewDelegate(R.id.hhxb));
        registerViewDelegate(new HotCommentItemFactory(R.id.hot_comment_pager));
        registerViewDelegate(new PictureViewDelegate(R.id.picture));
    }
}
