/*
 * Converts between the Umeng SHARE_MEDIA platform enum, the int login-type codes declared here,
 * and a display name for each code. The mappings are not symmetric. toType sends any platform
 * other than QQ, WEIXIN and SINA to TYPE_GAMEBOX. toShareMedia and getTypeName send TYPE_NONE and
 * any unknown code to QQ, and TYPE_GAMEBOX maps to a null platform.
 */
package com.m4399.biule.module.user;

import android.support.annotation.Nullable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 用户登录的社会化平台类型
 */
public final class ShareMediaHelper {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_QQ = 1;
    public static final int TYPE_GAMEBOX = 2;
    public static final int TYPE_WEIXIN = 3;
    public static final int TYPE_WEIBO = 4;

    public static final String LOGIN_BIND_FRAGMENT_TAG = "fragment_user_profile_login_bind";
    public static final String LOGIN_UNBIND_FRAGMENT_TAG = "fragment_user_profile_login_unbind";
    public static final String EXTRA_GAMEBOX_FRIEND_COUNT = "com.m4399.biule.extra.USER_GAMEBOX_FRIEND_COUNT";

    private ShareMediaHelper() {
    }

    public static int toType(SHARE_MEDIA shareMedia) {
        // A null argument throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (shareMedia) {
            case QQ:
                return TYPE_QQ;
            case WEIXIN:
                return TYPE_WEIXIN;
            case SINA:
                return TYPE_WEIBO;
        }

        return TYPE_GAMEBOX;
    }

    @Nullable
    public static SHARE_MEDIA toShareMedia(int shareType) {
        switch (shareType) {
            case TYPE_GAMEBOX:
                return null;
            case TYPE_WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case TYPE_WEIBO:
                return SHARE_MEDIA.SINA;
        }

        // Reached for TYPE_QQ, TYPE_NONE and any unlisted code; for example, toShareMedia(0)
        // returns QQ.
        return SHARE_MEDIA.QQ;
    }

    @Nullable
    public static String getTypeName(int shareType) {
        switch (shareType) {
            case TYPE_GAMEBOX:
                return "游戏盒";
            case TYPE_WEIXIN:
                return "微信";
            case TYPE_WEIBO:
                return "微博";
        }

        return "QQ";
    }
}
