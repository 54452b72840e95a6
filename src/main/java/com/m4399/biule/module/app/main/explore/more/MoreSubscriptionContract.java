/*
 * View contract for the more-subscriptions screen, a group view carrying no data type.
 */
package com.m4399.biule.module.app.main.explore.more;

import com.m4399.biule.module.base.pager.GroupContract;

public interface MoreSubscriptionContract {
    interface View extends GroupContract.View<Void> {
    }
}
