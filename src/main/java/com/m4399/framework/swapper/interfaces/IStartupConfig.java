/*
 * Exposes the app's startup settings, such as channel, version, release mode, default environment
 * and feature switches, as values the application supplies.
 */
package com.m4399.framework.swapper.interfaces;

/**
 * 应用启动配置，由应用实现
 */
public interface IStartupConfig {

    String getChannel();

    String getVersionName();

    int getVersionCode();

    /**
     * 发布模式：1 正式包，2 测试包（可切换环境）
     */
    int getReleaseMode();

    /**
     * 默认环境，如 online、t2、test、ot
     */
    String getDefaultEnv();

    /**
     * 是否把接口错误写入日志文件
     */
    boolean isWriteLog();

    /**
     * 是否开启友盟统计
     */
    boolean isOpenUmeng();

    String getPushKeysDescription();

    /**
     * 是否为定制渠道
     */
    boolean isDingzhiChannel();

    boolean isShowLaunchGuide();

    boolean isLeakCanary();

    boolean isDebug();
}
