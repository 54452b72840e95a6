/*
 * Collects the string keys shared by the pendant screens for intent extras and bundle entries: the
 * purfle, headgear, pendant id, pendant power and activity id extras, plus the index, img and icon
 * keys.
 */
package com.m4399.biule.module.user.individuation.pendant;

public class PendantExtras {
    public static final String EXTRA_PURFLE = "com.m4399.biule.extra.USER_INDIVIDUATION_PURFLE";
    public static final String EXTRA_HEADGEAR = "com.m4399.biule.extra.USER_INDIVIDUATION_HEARGEAR";
    public static final String KEY_INDEX = "index";
    public static final String KEY_IMG = "img";
    public static final String KEY_ICON = "icon";
    public static final String EXTRA_PENDANT_ID = "com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_ID";
    public static final String EXTRA_PENDANT_POWER = "com.m4399.biule.extra.USER_INDIVIDUATION_PENDANT_POWER";
    public static final String EXTRA_ACTIVITY_ID = "com.m4399.biule.extra.USER_INDIVIDUATION_ACTIVITY_ID";
}
