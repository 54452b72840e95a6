/*
 * Groups the string constants that the upgrade module uses as broadcast actions and intent-extra
 * names, so that senders and receivers share one spelling.
 */
package com.m4399.upgrade.constants;

/**
 * 升级模块使用的Key
 *
 */
public final class UpgradeKeys {

    /**
     * Action相关的Key
     */
    public static final class ActionKeys {
        /**
         * 通知有新版本的广播Action
         */
        public static final String NEW_VERSION_ACTION = "aap.upgrade.new.version";
        /**
         * Receivers must register this exact string, so the constant is the only place to change
         * it.
         */
        public static final String DIALOG_CANCEL_ACTION = "app.upgrade.dialog.cancel";
    }

    /**
     * extra 相关的Key
     */
    public static final class ExtraKeys {
        /**
         * 存储升级模块中下载任务的Model key
         */
        public static final String UPGRADE_MODEL = "extra.upgrade.model";
        /**
         * 传递最新版本的Key
         */
        public static final String LAST_VERSION = "extra.app.last.version";
        /**
         * 传递最新版本的VersionCode的Key
         */
        public static final String LAST_VERSION_CODE = "extra.app.last.version.code";
    }
}
