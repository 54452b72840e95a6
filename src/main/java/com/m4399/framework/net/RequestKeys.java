/*
 * Header and parameter names for request fields. ApiResponseHandler reads the MAUTH_KEY header to
 * build the uniqueKey suffix that keeps cache entries apart.
 */
package com.m4399.framework.net;

/**
 * Http请求字段Key值的封装
 * <p/>
 * 将与Http请求相关的配置信息封装成Key，便于统一管理
 */
public class RequestKeys {

    /**
     * 认证
     */
    public static final String MAUTH_KEY = "mauth";

    /**
     * 认证码
     */
    public static final String MAUTHCODE_KEY = "mauthcode";

    /**
     * 请求的request key
     */
    public static final String UDID_KEY = "mudid";
    public static final String DMODE_KEY = "dmode";
    public static final String DEVICE_ID_KEY = "mdeviceId";
    public static final String MAC_KEY = "mac";
    public static final String ANDROID_ID_KEY = "android_id";

    // 当前环境Key
    public static final String CURRENT_ENV_KEY = "current-env";

    public static final String PAUTH_KEY = "pauth";
}
