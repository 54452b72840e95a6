/*
 * Registers the hhxb detail header row, creating an HhxbDetailHeaderViewHolder from
 * app_item_hhxb_detail_header with an HhxbDetailHeaderPresenter. It also relays joke-code and
 * favorite events to the presenter at index 0.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.JokeCodeModel;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;

public class HhxbDetailHeaderViewDelegate extends PresenterDelegate {
    public HhxbDetailHeaderViewDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return newPresenter(viewType);
    }

    public HhxbDetailHeaderPresenter newPresenter(int viewType) {
        return new HhxbDetailHeaderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_hhxb_detail_header;
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof HhxbDetailHeaderItem;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new HhxbDetailHeaderViewHolder(itemView);
    }

    /**
     * Both onEvent methods cast the presenter at index 0 to HhxbDetailHeaderPresenter, so that
     * slot must hold the header presenter or a ClassCastException follows.
     */
    public void onEvent(JokeCodeModel jokeCodeModel) {
        // Values other than 6 are dropped here, so only 6 reaches the presenter's more sheet;
        // favorite events pass through with no such check.
        if (jokeCodeModel.value != 6) {
            return;
        }

        ((HhxbDetailHeaderPresenter) getPresenterAt(0)).onEvent(jokeCodeModel);
    }

    public void onEvent(JokeFavoriteHelper favoriteHelper) {
        ((HhxbDetailHeaderPresenter) getPresenterAt(0)).onEvent(favoriteHelper);
    }
}
