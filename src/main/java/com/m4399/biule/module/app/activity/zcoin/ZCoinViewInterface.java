package com.m4399.biule.module.app.activity.zcoin;

import com.m4399.biule.app.ViewInterface;

/**
 * Three view callbacks: onQueryStart first, then either onCodeSuccess or onCodeFailure.
 */
public interface ZCoinViewInterface extends ViewInterface {
    void onQueryStart();

    void onCodeSuccess(String code);

    void onCodeFailure(String message);
}
