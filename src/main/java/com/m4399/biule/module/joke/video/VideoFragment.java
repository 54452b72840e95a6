/*
 * Shows the video joke feed driven by VideoPresenter, with delegates for joke rows, the history
 * marker and the hot-comment pager. When a refresh-more load comes back empty, it stops the
 * refresh indicator.
 */
package com.m4399.biule.module.joke.video;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.history.HistoryDelegate;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemFactory;

public class VideoFragment extends RecyclerFragment<VideoViewInterface, VideoPresenter>
        implements VideoViewInterface {

    public VideoFragment() {
        initName("page.joke.video");
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 23));
        registerViewDelegate(new HistoryDelegate(R.id.history));
        registerViewDelegate(new HotCommentItemFactory(R.id.hot_comment_pager));
    }

    /**
     * Only clears the refreshing state; the list contents are left as they were.
     */
    @Override
    public void onRefreshMoreEmpty() {
        setRefreshing(false);
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }
}
