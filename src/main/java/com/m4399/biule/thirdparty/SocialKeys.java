/*
 * Collects constants for the QQ, WeChat and Weibo platforms: app ids, keys and secrets, a Weibo
 * redirect URL, a third app id, and the package names of the three client apps.
 */
package com.m4399.biule.thirdparty;

public final class SocialKeys {
    private SocialKeys() {}

    /**
     * QQ 开放平台
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * 微信
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * 微博
     */
    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WEIBO_REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
    public static final String THIRD_APP_ID = "YOUR_THIRD_APP_ID";


    /**
     * These three are Android package names of the client apps rather than SDK credentials.
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
}
