/*
 * View contract for binding icon and name strings to the two entries.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.ItemView;

public interface EntryPairItemView extends ItemView {
    void bindFirstEntry(String iconRes, String nameRes);

    void bindSecondEntry(String iconRes, String nameRes);
}
