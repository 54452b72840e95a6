/*
 * Presenter for the more-subscriptions pager; its only addition is forwarding search to the
 * router.
 */
package com.m4399.biule.module.app.main.explore.more;

import com.m4399.biule.module.base.pager.PagerPresenter;

public class MoreSubscriptionPresenter extends PagerPresenter<MoreSubscriptionContract.View, Void> {
    public void startSearch() {
        getRouter().startSearch();
    }
}
