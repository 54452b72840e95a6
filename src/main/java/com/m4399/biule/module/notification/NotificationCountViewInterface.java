package com.m4399.biule.module.notification;

import com.m4399.biule.app.ViewInterface;

/**
 * 显示未读通知总数的视图
 */
public interface NotificationCountViewInterface extends ViewInterface {
    /**
     * @param count 未读通知总数
     */
    void onShowNotificationCount(int count);
}
