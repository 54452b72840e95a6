/*
 * Fills a subhead view from a SubheadItem, choosing between a formatted string resource and a
 * resource name.
 */
package com.m4399.biule.module.base.recycler.subhead;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.ItemPresenter;

public class SubheadPresenter
        extends ItemPresenter<SubheadItemView, SubheadItem>
        implements SubheadItemPresenterInterface {
    @Override
    protected void onBindItem(SubheadItemView view, SubheadItem item) {
        applyPaddingBottom(view, item.isPaddingEnabled(), 8);
        // Zero or negative IDs fall through, so an item built with fromText("x") goes to
        // bindSubheadResource("x").
        if (item.getStringResId() > 0) {
            view.bindSubhead(Biule.getStringResource(item.getStringResId(), item.getFormatArgs()));
        } else {
            view.bindSubheadResource(item.getText());
        }
    }
}
