/*
 * Callbacks that report the result of an update check; UpgradeManager.getListener supplies a
 * do-nothing implementation when none has been set.
 */
package com.m4399.biule.upgrade;

public interface OnUpgradeListener {

    /**
     * 请求更新前，会启动一次检查是否需要更新，这个方法会在需要更新时调用，不需要更新时会调用 {@link #onUpgradeUnavailable()}
     */
    void onUpgradeAvailable();

    /**
     * 当前版本已经是最新的版本，不需要更新，会在这个方法中被调用
     */
    void onUpgradeUnavailable();

    /**
     * 请求失败时调用
     */
    void onCheckFailure(String message);

    /**
     * 请求更新时的回调
     */
    void onCheckSuccess();

}
