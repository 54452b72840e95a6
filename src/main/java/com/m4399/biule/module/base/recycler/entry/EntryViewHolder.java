/*
 * Binds an EntryItem's text and icon into the row. On click, it turns the target url into a scheme
 * url with SchemeRouter.buildSchemeUrl and then routes there from the holder's context.
 */
package com.m4399.biule.module.base.recycler.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.route.SchemeRouter;

/**
 * 为Module提供的一个跳入的item
 */
public class EntryViewHolder extends BaseViewHolder<EntryItem> {
    private ImageView mIcon;
    private TextView mText;

    public EntryViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mIcon = (ImageView) findView(R.id.icon);
        mText = (TextView) findView(R.id.text);
    }

    @Override
    public void onBind(EntryItem entryItem) {
        // setText with a resource id needs a real string, so the item's text resource must be set,
        // for example through the two-argument constructor or ofUrlIconText.
        mText.setText(entryItem.getTextRes());
        mIcon.setImageResource(entryItem.getIconRes());
    }

    @Override
    public void onItemClick(View view, EntryItem entryItem) {
        String url = SchemeRouter.buildSchemeUrl(entryItem.getTargetUrl());
        SchemeRouter.route(getContext(), url);
    }
}
