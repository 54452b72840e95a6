package com.m4399.biule.module.message.funny;

import com.m4399.biule.module.base.pager.GroupContract;

/**
 * Contract for the pager holding the received joke-funny and doutu-funny tabs. Pages carry no
 * data, hence Void.
 */
public interface FunnyContract {
    interface View extends GroupContract.View<Void> {
    }

    interface Presenter extends GroupContract.Presenter<FunnyContract.View> {
    }
}
