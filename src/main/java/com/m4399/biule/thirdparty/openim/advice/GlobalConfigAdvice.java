/*
 * Sets two SDK-wide switches: the launcher icon badge is turned off and the read/unread status of
 * messages is turned on.
 */
package com.m4399.biule.thirdparty.openim.advice;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

/**
 * 阿里SDK的全局配置
 */
public class GlobalConfigAdvice extends YWSDKGlobalConfig {
    public GlobalConfigAdvice(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 是否开启桌面角标
     */
    @Override
    public boolean enableShortcutBadger() {
        return false;
    }

    /**
     * 是否启动消息已读未读功能
     * 返回false:关闭
     * 返回true:开启
     */
    @Override
    public boolean enableMsgReadStatus() {
        return true;
    }
}
