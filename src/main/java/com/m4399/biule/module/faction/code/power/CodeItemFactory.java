/*
 * Recycler delegate for CodeInfo items. isFor claims any CodeInfo, the row is inflated from
 * app_item_faction_code into a CodeViewHolder, and each holder gets its own CodeItemPresenter.
 */
package com.m4399.biule.module.faction.code.power;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.faction.code.CodeInfo;

/**
 * 获取增加战力的码
 */
public class CodeItemFactory extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public CodeItemFactory(int id) {
        super(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_code;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new CodeViewHolder(view);
    }

    public CodeItemContract.Presenter createPresenter(int viewType) {
        return new CodeItemPresenter();
    }

    /**
     * Matches on type alone, so any CodeInfo is claimed by this delegate, including one whose code
     * is empty.
     */
    @Override
    public boolean isFor(Object data) {
        return data instanceof CodeInfo;
    }
}
