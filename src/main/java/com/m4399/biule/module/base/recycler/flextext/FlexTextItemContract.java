/*
 * Pairs a view that clears and appends text chips with a presenter that is told the index of a
 * clicked chip.
 */
package com.m4399.biule.module.base.recycler.flextext;

import com.m4399.biule.module.base.recycler.ItemContract;

/**
 * FlexText相关的契约
 */
public interface FlexTextItemContract {
    interface View extends ItemContract.View {
        void clearFlex();

        void addFlexItem(String text);
    }

    interface Presenter extends ItemContract.Presenter<View, FlexTextItem> {
        void onFlexItemClick(int position);
    }
}
