/*
 * Declares presenter callbacks for taps on the WeChat, QQ, Weibo and game-center options,
 * extending the shared Contract presenter.
 */
package com.m4399.biule.thirdparty;

import com.m4399.biule.app.Contract;

public interface AuthContract {
    interface Presenter<V extends Contract.View> extends Contract.Presenter<V> {
        void onWechatClick();

        void onQqClick();

        void onWeiboClick();

        void onGameCenterClick();
    }
}
