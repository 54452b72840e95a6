/*
 * Delegate for FlexTextItem rows: it inflates app_item_flex_text, binds with FlexTextViewHolder
 * and gives each holder a presenter from createPresenter.
 */
package com.m4399.biule.module.base.recycler.flextext;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * FlexText的视图代理
 */
public class FlexTextItemType extends PresenterDelegate {
    public FlexTextItemType(int orientation) {
        super(orientation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_flex_text;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FlexTextViewHolder(view);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int type) {
        return createPresenter(type);
    }

    /**
     * Ignores type and returns a new FlexTextPresenter on every call; a subclass can override this
     * to supply another presenter while keeping the same layout and holder.
     */
    public FlexTextItemContract.Presenter createPresenter(int type) {
        return new FlexTextPresenter();
    }
}
