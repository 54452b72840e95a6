/*
 * Recycler view delegate for plain joke models: it claims JokeModel items that are neither
 * PictureModel nor HhxbItemModel, inflates app_item_joke into a PhotoJokeViewHolder and pairs it
 * with a PhotoJokePresenter. The onEvent methods pass bus events on to the presenter it holds,
 * cast to JokeItemPresentable.
 */
package com.m4399.biule.module.joke;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.category.PhotoJokePresenter;
import com.m4399.biule.module.joke.category.PhotoJokeViewHolder;
import com.m4399.biule.module.joke.delete.JokeDeleteEvent;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.addtag.AddTagRequestEvent;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.picture.PictureModel;

public class JokeViewDelegate
        extends PresenterDelegate {

    /**
     * Uses 0 as the category type when only the recommend type is given.
     */
    public JokeViewDelegate(int recommendType) {
        this(recommendType, 0);
    }

    public JokeViewDelegate(int recommendType, int categoryType) {
        super(recommendType, categoryType);
    }

    @Override
    public boolean isFor(Object model) {
        return model instanceof JokeModel && !(model instanceof PictureModel)
                && !(model instanceof HhxbItemModel);
    }

    @Override
    public int getViewType(AdapterItem model) {
        return R.id.joke;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.app_item_joke;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new PhotoJokeViewHolder(itemView);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    /**
     * Ignores viewType and always builds a PhotoJokePresenter; onCreatePresenter routes through
     * this public method, so overriding it changes the presenter for every item.
     */
    public JokeItemPresentable createPresenter(int viewType) {
        return new PhotoJokePresenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return null;
    }

    /**
     * Events whose value is 6 are dropped; others go to the presenter at index 0, while the other
     * handlers use getPresenter().
     */
    public void onEvent(JokeCodeModel event) {
        if (event.value != 6) {
            ((JokeItemPresentable) getPresenterAt(0)).onEvent(event);
        }
    }

    public void onEvent(JokeDeleteEvent event) {
        ((JokeItemPresentable) getPresenter()).onEvent(event);
    }

    public void onEvent(JokeFavoriteHelper event) {
        ((JokeItemPresentable) getPresenter()).onEvent(event);
    }

    public void onEvent(AddTagSuccessEvent event) {
        ((JokeItemPresentable) getPresenter()).onEvent(event);
    }

    public void onEvent(AddTagRequestEvent event) {
        ((JokeItemPresentable) getPresenter()).onEvent(event);
    }
}
