/*
 * Row view for an hhxb joke. It forwards taps to its presenter and carries out that presenter's
 * navigation, passing itself as the Starter for the detail and list activities.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.joke.JokeCategoryViewHolder;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;

public class HhxbItemViewHolder
        extends JokeCategoryViewHolder<HhxbItemContract.View, HhxbItemContract.Presenter, HhxbItemModel>
        implements HhxbItemContract.View {
    public HhxbItemViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void startJokeDetail(int jokeId) {
        JokeDetailActivity.start(jokeId, this);
    }

    @Override
    public void startJokeDetailComment(int jokeId) {
        JokeDetailActivity.startComment(jokeId, this);
    }

    @Override
    public void startHhxb() {
        HhxbActivity.start(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.type:
                getPresenter().onClick();
                break;
            case R.id.text:
                getPresenter().onItemClick();
                break;
        }
    }

    @Override
    public void bindType(String type) {
        super.bindType(type);
    }

    @Override
    public void showBottomContainer(boolean show) {
        if (show) {
            mBottomContaier.setVisibility(android.view.View.VISIBLE);
        }
    }
}
