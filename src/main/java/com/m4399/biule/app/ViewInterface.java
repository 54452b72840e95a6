/*
 * Contract a presenter uses to reach its view: toasts, tagged progress dialogs, dismissal, the
 * router and the activity starter.
 */
package com.m4399.biule.app;

import com.m4399.biule.route.RouterGetter;
import com.wujilin.doorbell.Starter;

@Deprecated
public interface ViewInterface extends RouterGetter {

    void showShortToast(int messageId, Object... args);

    void showShortToast(String message);

    void showDoingDialog(int tag, String message);

    void showDoingDialog(String tag, String message);

    void dismissDoingDialog(String tag);

    void dismiss();

    Starter getStarter();
}
