package com.m4399.biule.module.notification.system;

import com.m4399.biule.module.base.content.RefreshMoreViewInterface;

/**
 * 系统消息.
 */
public interface SystemViewInterface extends RefreshMoreViewInterface<SystemModel> {
}
