/*
 * Pairs the emotion pager's view and presenter; neither adds members beyond the group pager
 * contract.
 */
package com.m4399.biule.module.emotion;

import com.m4399.biule.module.base.pager.GroupContract;

public interface EmotionContract {
    interface View extends GroupContract.View<Void> {

    }

    interface Presenter extends GroupContract.Presenter<View> {

    }
}
