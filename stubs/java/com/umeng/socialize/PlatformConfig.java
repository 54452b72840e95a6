/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 * No share or sign-in service is reachable here: every request ends in an error callback.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * App ids and secrets registered for each platform.
 */
public class PlatformConfig {

    /**
     * One platform's registration.
     */
    public static class Platform {
        public final String appId;
        public final String appSecret;
        public final String redirectUrl;

        Platform(String appId, String appSecret, String redirectUrl) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.redirectUrl = redirectUrl;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        Platform platform = new Platform(appId, appSecret, null);
        CONFIGS.put(SHARE_MEDIA.WEIXIN, platform);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, platform);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put(SHARE_MEDIA.SINA, new Platform(appKey, appSecret, redirectUrl));
    }

    public static void setQQZone(String appId, String appKey) {
        Platform platform = new Platform(appId, appKey, null);
        CONFIGS.put(SHARE_MEDIA.QQ, platform);
        CONFIGS.put(SHARE_MEDIA.QZONE, platform);
    }
}
