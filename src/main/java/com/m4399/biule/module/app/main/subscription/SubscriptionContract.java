/*
 * Declares the subscription page's view contract as a pager view whose data type is Void.
 */
package com.m4399.biule.module.app.main.subscription;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface SubscriptionContract {

    interface View extends PagerViewInterface<Void> {
    }
}
