/*
 * Declares the row operations that both follow presenters call while binding. setVerifyDismiss
 * hides the badge before showVerifyIcon may show it.
 */
package com.m4399.biule.module.faction.code.acquire.follow;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * View of follow item.
 */

public interface FollowItemView extends ItemView {
    void showUsername(String username);

    void showUserIcon(String userIcon);

    void showVerifyIcon(int iconResource);

    void setVerifyDismiss();

    void showLastTime(String lastTime);
}
