/*
 * Drives the funny-tabs pager entirely through inherited PagerPresenter behaviour; its pages load
 * no data.
 */
package com.m4399.biule.module.message.funny;

import com.m4399.biule.module.base.pager.PagerPresenter;

public class FunnyPresenter extends PagerPresenter<FunnyContract.View, Void>
        implements FunnyContract.Presenter {
}
