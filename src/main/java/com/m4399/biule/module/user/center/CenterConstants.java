/*
 * Declares two string key constants for the personal center; neither is read in this file.
 */
package com.m4399.biule.module.user.center;

/**
 * 个人中心使用的常量。
 */
public class CenterConstants {
    public static final String individuationUpdateTimeKey = "user.center.individuation.update.time";
    public static final String gameboxFriendsGuideKey = "user.center.gameboxFriendsGuide";
}
