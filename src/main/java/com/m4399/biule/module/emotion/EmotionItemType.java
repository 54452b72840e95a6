/*
 * Registers the emotion cell type: its layout, its view holder, and a new EmotionItemPresenter for
 * each cell.
 */
package com.m4399.biule.module.emotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class EmotionItemType extends PresenterDelegate {
    public EmotionItemType(int variant) {
        super(variant);
    }

    public EmotionItemType(int type, int variant) {
        super(type, variant);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_emotion;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new EmotionViewHolder(view);
    }

    /**
     * Ignores variant and returns a new presenter on each call. Since onCreatePresenter goes
     * through this method, overriding it changes the presenter for every cell.
     */
    public EmotionItemContract.Presenter createPresenter(int variant) {
        return new EmotionItemPresenter();
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int variant) {
        return createPresenter(variant);
    }
}
