/*
 * Declares presenter callbacks for the five share targets (WeChat, Moments, QQ, Qzone and Weibo),
 * extending Contract.Presenter.
 */
package com.m4399.biule.thirdparty;

import com.m4399.biule.app.Contract;

public interface ShareContract {
    interface Presenter<V extends Contract.View> extends Contract.Presenter<V> {
        void onWechatClick();

        void onMomentsClick();

        void onQqClick();

        void onQzoneClick();

        void onWeiboClick();
    }
}
