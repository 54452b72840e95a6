/*
 * Supplies fixed startup values to the framework through IStartupConfig: the version name and
 * code, a release mode of 2, and false for the logging, Umeng, custom-channel, launch-guide,
 * LeakCanary and debug switches. Release mode 2 makes ApiHostManager and UserAgentProvider take
 * their environment-dependent branches.
 */
package com.m4399.biule.upgrade;

import com.m4399.biule.network.ApiEnvironment;
import com.m4399.framework.swapper.interfaces.IStartupConfig;

/**
 * 应用版本信息配置
 */
public class StartupConfig implements IStartupConfig {

    private static StartupConfig sInstance;

    private StartupConfig() {
    }

    public static StartupConfig getInstance() {
        if (sInstance == null) {
            sInstance = new StartupConfig();
        }
        return sInstance;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getVersionName() {
        return "3.6.0";
    }

    @Override
    public int getVersionCode() {
        // UpgradeManager.updateUpgradeState compares against the same literal 80, so the two
        // values must change together.
        return 80;
    }

    @Override
    public int getReleaseMode() {
        return 2;
    }

    /**
     * 默认的环境，及初始环境
     *
     * @return 测试环境返回 t2，否则返回 online
     */
    @Override
    public String getDefaultEnv() {
        // The environment is read from ApiEnvironment's test flag on every call, not stored.
        return ApiEnvironment.getEnvConfig().isTestEnvironment() ? "t2" : "online";
    }

    @Override
    public boolean isWriteLog() {
        return false;
    }

    @Override
    public boolean isOpenUmeng() {
        return false;
    }

    @Override
    public String getPushKeysDescription() {
        return null;
    }

    @Override
    public boolean isDingzhiChannel() {
        return false;
    }

    @Override
    public boolean isShowLaunchGuide() {
        return false;
    }

    @Override
    public boolean isLeakCanary() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

}
