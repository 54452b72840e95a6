/*
 * Fragment listing daily jokes under a toolbar. On every scroll it compares the first and last
 * visible positions with those stored in the presenter. It then tells DanmakuPlayer to stop or
 * restart playback at rows crossing the screen edges.
 */
package com.m4399.biule.module.joke.daily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class JokeDailyFragment extends RecyclerFragment<JokeDailyViewInterface, JokeDailyPresenter> implements JokeDailyViewInterface {

    @Override
    public String getName() {
        return "page.joke.daily";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recycler_with_toolbar;
    }

    @Override
    public int getTitleResource() {
        return R.string.joke_daily;
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new JokeDailyAdapter();
    }

    @Override
    protected void onScroll(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        final int startPosition = layoutManager.findFirstVisibleItemPosition();
        final int maxPosition = layoutManager.findLastVisibleItemPosition();
        int oldPosition = getPresenter().getCurrentPage();
        int maxOldPosition = getPresenter().getMaxPage();

        getPresenter().setCurrentPage(startPosition);
        getPresenter().setMaxPage(maxPosition);

        // -1 means no earlier position is stored yet. Scrolling down from first 2 to first 3 stops
        // playback if the player sits at 2; scrolling back up replays at the new first row.
        if (oldPosition != startPosition && oldPosition != -1) {
            if (startPosition > oldPosition) {
                DanmakuPlayer.getInstance().stopIfAt(oldPosition);
            } else {
                DanmakuPlayer.getInstance().playIfAt(startPosition);
            }
        }

        // Same rule at the bottom edge: if the last visible row drops from 7 to 6, playback at 7
        // stops; if it grows, playback at the new last row restarts.
        if (maxOldPosition != maxPosition && maxOldPosition != -1) {
            if (maxPosition < maxOldPosition) {
                DanmakuPlayer.getInstance().stopIfAt(maxOldPosition);
            } else {
                DanmakuPlayer.getInstance().playIfAt(maxPosition);
            }
        }
    }
}
