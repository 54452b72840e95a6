/*
 * Layout type item that only passes its name resource id to LayoutTypeItem.
 */
package com.m4399.biule.module.app.feedback;

import com.m4399.biule.module.base.LayoutTypeItem;

public class FeedbackPagerItem extends LayoutTypeItem {
    public FeedbackPagerItem(int nameResId) {
        super(nameResId);
    }
}
