package com.m4399.biule.module.user.login;

import com.m4399.biule.module.base.task.TaskViewInterface;

/**
 * 正在保存信息视图接口
 */
public interface AuthorizeViewInterface extends TaskViewInterface<Void> {

}
