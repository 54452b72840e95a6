/*
 * Declares the more-subscriptions view contract as a group view whose data type is Void.
 */
package com.m4399.biule.module.app.main.subscription.more;

import com.m4399.biule.module.base.pager.GroupContract;

public interface MoreSubscriptionContract {
    interface View extends GroupContract.View<Void> {
    }
}
