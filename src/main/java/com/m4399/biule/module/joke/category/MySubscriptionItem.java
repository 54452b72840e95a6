/*
 * Wraps the list of tag cells shown in the subscription grid as one adapter item.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemList;

import java.util.List;

public class MySubscriptionItem extends ItemList<AdapterItem> {
    public MySubscriptionItem(List items) {
        super(items);
    }
}
