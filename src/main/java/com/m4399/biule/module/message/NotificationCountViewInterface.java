package com.m4399.biule.module.message;

import com.m4399.biule.app.ViewInterface;

/**
 * 获取通知栏的通知数量视图
 */
public interface NotificationCountViewInterface extends ViewInterface {

}
