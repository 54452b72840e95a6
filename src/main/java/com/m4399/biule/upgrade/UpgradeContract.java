package com.m4399.biule.upgrade;

import java.io.File;

/**
 * View reminds the user to upgrade or install, and Presenter downloads and installs.
 * UpgradeManager wires one UpgradeView and one UpgradePresenter to each other.
 */
public interface UpgradeContract {

    interface View {

        /**
         * 提示新版本更新
         *
         * @param info  最新的版本信息
         * @param force true为强制更新
         */
        void onRemindUpgrade(UpgradeInfo info, boolean force);

        /**
         * 提示安装新版本
         *
         * @param info  最新的版本信息
         * @param force true为强制更新
         */
        void onRemindInstallUpgrade(UpgradeInfo info, boolean force);

    }

    interface Presenter {

        /**
         * 下载安装包
         *
         * @param info 下载URL及相关信息
         */
        void downloadApk(UpgradeInfo info);

        /**
         * 安装下载好的APK
         *
         * @param file APK文件
         */
        void installApk(File file);

    }
}
