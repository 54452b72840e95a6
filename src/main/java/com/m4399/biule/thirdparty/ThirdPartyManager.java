/*
 * Holds one lazily created UMSocialService and registers the QQ and WeChat SSO handlers on the
 * shared SocializeConfig. share posts whatever content is already set on that same service, so
 * callers set content through getUMSocialService() before calling share.
 */
package com.m4399.biule.thirdparty;

import android.app.Activity;

import com.m4399.biule.app.Biule;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 第三方社会化分享（Umeng Social）的入口
 */
public final class ThirdPartyManager {
    /**
     * 分享服务的描述符
     */
    public static final String DESCRIPTOR = "com.umeng.share";

    /**
     * 各平台授权回调的请求码
     */
    public static final int REQUEST_CODE_QQ = 5657;
    /**
     * Differs from the QQ code so that results from the two logins can be told apart.
     */
    public static final int REQUEST_CODE_WEIXIN = 5658;

    /**
     * Created on first use by getUMSocialService and guarded by that method's class lock.
     */
    private static UMSocialService sSocialService;

    private ThirdPartyManager() {}

    /**
     * 分享服务，首次使用时创建
     */
    public static synchronized UMSocialService getUMSocialService() {
        if (sSocialService == null) {
            sSocialService = new UMSocialService(DESCRIPTOR);
        }
        return sSocialService;
    }

    /**
     * 初始化分享 SDK：注册 QQ、QQ 空间、微信及朋友圈的授权回调处理
     */
    public static void initUmengSocial(Activity activity) {
        // Makes sure the shared service exists before the SSO handlers are registered.
        getUMSocialService();

        SocializeConfig config = SocializeConfig.getSocializeConfig();
        // QQ 和 QQ 空间共用 QQ 的授权，微信和朋友圈共用微信的授权
        config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.QQ, REQUEST_CODE_QQ));
        config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.WEIXIN, REQUEST_CODE_WEIXIN));
    }

    /**
     * 把分享服务中已设置的内容分享到指定平台
     *
     * @param platform 分享平台
     * @param listener 分享结果回调
     */
    public static void share(SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        // Uses the application context from Biule, not an activity.
        getUMSocialService().postShare(Biule.getContext(), platform, listener);
    }
}
