/*
 * Single access point for update checks. The private constructor builds an UpgradeView and an
 * UpgradePresenter and links each to the other, and checkUpdate forwards to the presenter.
 * updateUpgradeState compares a server version code with the current one and passes the result to
 * SettingsPresenter. getListener never returns null.
 */
package com.m4399.biule.upgrade;

import com.m4399.biule.module.settings.SettingsPresenter;

public class UpgradeManager {

    private UpgradeView upgradeView;
    private UpgradePresenter upgradePresenter;

    private OnUpgradeListener listener;

    private boolean hasUpgrade;

    private UpgradeManager() {
        upgradeView = new UpgradeView();
        upgradePresenter = new UpgradePresenter();
        upgradeView.setPresenter(upgradePresenter);
        upgradePresenter.setView(upgradeView);
    }

    public static UpgradeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setListener(OnUpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * The comparison is strictly greater: a new code of 81 sets hasUpgrade true, while 80 or less
     * sets it false; either result is passed to SettingsPresenter.
     */
    public void updateUpgradeState(int newVersionCode) {
        // 80 为当前版本号
        hasUpgrade = 80 < newVersionCode;
        SettingsPresenter.setNewVersionAvailable(hasUpgrade);
    }

    public OnUpgradeListener getListener() {
        // The no-op listener lets callers invoke callbacks without a null check, and it stays
        // until setListener replaces it.
        if (listener == null) {
            listener = new NoOpUpgradeListener();
        }
        return listener;
    }

    /**
     * Starts an update check through the presenter, passing the manual-check flag.
     */
    public void checkUpdate(boolean isManual) {
        upgradePresenter.checkUpdate(isManual);
    }

    public static class NoOpUpgradeListener implements OnUpgradeListener {

        @Override
        public void onUpgradeAvailable() {
            // Do nothing
        }

        @Override
        public void onUpgradeUnavailable() {
            // Do nothing
        }

        @Override
        public void onCheckFailure(String error) {
            // Do nothing
        }

        @Override
        public void onCheckSuccess() {
            // Do nothing
        }
    }

    private static class SingletonHolder {
        /**
         * The holder's class initialization creates the instance on the first getInstance call,
         * and the JVM runs that initialization only once.
         */
        private static final UpgradeManager INSTANCE = new UpgradeManager();
    }

}
