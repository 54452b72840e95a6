/*
 * Pairs the tip view operations with a presenter bound to TipItem; the two bindTip overloads and
 * two bindResource overloads match the four text branches of TipPresenter.onBindItem.
 */
package com.m4399.biule.module.base.recycler.tip;

import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.PaddingItemView;

/**
 * A tip item's contract.
 */
public interface TipItemContract {
    interface View extends ItemContract.View, PaddingItemView {
        void bindTip(String tip);

        void bindTip(@StringRes int tipResId);

        void bindResource(String resource);

        void bindResource(String resource, String defaultResource);

        void setBackgroundColor(int color);
    }

    interface Presenter extends ItemContract.Presenter<TipItemContract.View, TipItem> {
    }
}
