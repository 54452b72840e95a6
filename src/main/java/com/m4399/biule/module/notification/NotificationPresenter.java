package com.m4399.biule.module.notification;

import com.m4399.biule.module.base.pager.PagerPresenter;

/**
 * Takes all of its behaviour from PagerPresenter.
 */
public class NotificationPresenter extends PagerPresenter<NotificationContract.View, Void>
        implements NotificationContract.Presenter {
}
