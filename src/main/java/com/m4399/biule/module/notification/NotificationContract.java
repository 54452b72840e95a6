package com.m4399.biule.module.notification;

import com.m4399.biule.module.base.pager.GroupContract;

/**
 * Contract for the pager holding the funny and system notification tabs. Pages carry no data,
 * hence Void.
 */
public interface NotificationContract {
    interface View extends GroupContract.View<Void> {
    }

    interface Presenter extends GroupContract.Presenter<NotificationContract.View> {
    }
}
