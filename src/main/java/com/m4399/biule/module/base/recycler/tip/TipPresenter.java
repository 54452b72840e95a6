/*
 * Fills a tip view from a TipItem in a fixed order: padding, then an optional background, then the
 * text from the first source that is set.
 */
package com.m4399.biule.module.base.recycler.tip;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class TipPresenter extends ItemPresenter<TipItemContract.View, TipItem>
        implements TipItemContract.Presenter {
    @Override
    protected void onBindItem(TipItemContract.View view, TipItem item) {
        applyPaddingBottom(view, item.isDismissible(), 8);

        if (item.getBackgroundColor() != 0) {
            view.setBackgroundColor(item.getBackgroundColor());
        }

        // E.g. ofResources("a", "b") has no ID and no tip, so it reaches bindResource("a", "b"),
        // while ofTip("a") reaches the one-argument form.
        if (item.getTipResource() != 0) {
            view.bindTip(item.getTipResource());
        } else if (item.hasTip()) {
            view.bindTip(item.getTip());
        } else if (item.hasSecondaryResource()) {
            view.bindResource(item.getPrimaryResource(), item.getSecondaryResource());
        } else {
            view.bindResource(item.getPrimaryResource());
        }
    }
}
