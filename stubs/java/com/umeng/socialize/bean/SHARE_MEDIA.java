/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 * No share or sign-in service is reachable here: every request ends in an error callback.
 */
package com.umeng.socialize.bean;

/**
 * The share / sign-in platforms the app offers.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
