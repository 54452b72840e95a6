package com.m4399.biule.module.notification.funny;

import com.m4399.biule.module.base.content.RefreshMoreViewInterface;

/**
 * 赞.
 */
public interface FunnyViewInterface extends RefreshMoreViewInterface<FunnyModel> {
}
