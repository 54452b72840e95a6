/*
 * Declares what SettingsPresenter calls on the settings screen, on top of the content-loading
 * contract it inherits; SettingsFragment implements it.
 */
package com.m4399.biule.module.settings;

import android.support.annotation.StringRes;

import com.m4399.biule.module.base.content.ContentViewInterface;

public interface SettingsViewInterface extends ContentViewInterface<SettingsModel> {
    /**
     * 设置登录/登出按钮文字
     */
    void setLogoutText(int resId);

    /**
     * 清理缓存
     */
    void cleanCache();

    /**
     * 显示缓存大小
     */
    void showCacheSize(String size);

    /**
     * 显示登出Dialog
     */
    void showLogoutConfirmDialog(int messageId);

    /**
     * 登出
     */
    void logout();

    /**
     * 显示环境名称
     */
    void showEnv(@StringRes int resId);

    /**
     * 发现新版本。有新版本后，会设置“发现新版本”小红点提示
     */
    void onNewVersion();

    /**
     * 版本更新信息。
     * @param show true为显示红点提示，false为隐藏红点提示
     */
    void onNewVersionInfo(boolean show);

    /**
     * 显示Z币入口
     */
    void showCoinEntry();

    /**
     * Shows a confirm dialog with the given message; confirming goes to
     * SettingsPresenter.cleanCache, which then calls this view's cleanCache.
     */
    void showCleanCacheConfirmDialog(int messageId);

    /**
     * 提示用户是否要登录
     * @param fromLogout 是否由登出按钮触发
     */
    void alertLogin(boolean fromLogout);

    /**
     * 更新版本检测中进度的状态
     *
     * @param visible true进度提示图显示，false进度提示图隐藏
     */
    void setVersionCheckProgressVisible(boolean visible);
}
