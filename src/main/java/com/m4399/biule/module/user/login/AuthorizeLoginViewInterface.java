package com.m4399.biule.module.user.login;

import com.m4399.biule.module.base.task.TaskViewInterface;

/**
 * 授权登录到服务端
 */
public interface AuthorizeLoginViewInterface extends TaskViewInterface<Void> {
}
