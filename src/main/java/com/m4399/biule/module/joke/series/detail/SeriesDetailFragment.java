/*
 * Detail page that lists the jokes of one series subject. It registers row delegates for jokes and
 * hot-comment pagers. Its title is replaced by the subject name each time SeriesDetailPresenter
 * finishes loading a page.
 */
package com.m4399.biule.module.joke.series.detail;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemFactory;

public class SeriesDetailFragment extends RecyclerFragment<SeriesDetailViewInterface, SeriesDetailPresenter>
        implements SeriesDetailViewInterface {
    {
        initName("page.joke.series.detail");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.joke_series);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // The two registered delegates cover joke rows and hot-comment pager rows on this page.
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 25));
        registerViewDelegate(new HotCommentItemFactory(R.id.hot_comment_pager));
    }

    @Override
    public void showTitle(String title) {
        // Called from the presenter after every loaded page, so the title follows the name in the
        // most recent response.
        setTitle(title);
    }
}
