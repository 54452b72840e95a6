/*
 * Callbacks the alert presenter uses to set the dialog text and confirm label, and to start login
 * or the faction hall.
 */
package com.m4399.biule.module.faction.selection;

import android.support.annotation.StringRes;

import com.m4399.biule.app.ViewInterface;

public interface AlertViewInterface extends ViewInterface{
    void checkLogin();

    void showContent(int factionId, String content);

    void showConfirmText(@StringRes int id);

    void startHall();
}
