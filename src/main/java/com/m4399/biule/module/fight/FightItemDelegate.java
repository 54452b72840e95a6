/*
 * Plugs fight rows into the recycler adapter: isFor claims FightData items, newViewHolder wraps
 * the inflated view in a FightItemViewHolder, and every position gets a new FightItemPresenter.
 */
package com.m4399.biule.module.fight;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FightItemDelegate extends PresenterDelegate {
    public FightItemDelegate(int scene) {
        super(scene);
    }

    public FightItemDelegate(int scene, int sourceType) {
        super(scene, sourceType);
    }

    @Override
    public int getLayoutId() {
        // The scene value chooses the layout: 36 uses the recommend layout, and any other scene
        // uses the joke category layout.
        return getViewScene() == 36 ?
                R.layout.app_item_fight_recommend :
                R.layout.app_item_joke_category;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FightItemViewHolder(view);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        // The position is passed on as the viewType argument, which createPresenter ignores.
        return createPresenter(position);
    }

    public FightItemPresenter createPresenter(int viewType) {
        return new FightItemPresenter();
    }

    /**
     * Fight rows come as FightData or one of its subclasses, such as the FightDetailData of a
     * user's fight list.
     */
    @Override
    public boolean isFor(Object item) {
        return item instanceof FightData;
    }
}
