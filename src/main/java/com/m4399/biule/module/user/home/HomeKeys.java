/*
 * Groups the string keys used by the user home: the first three name intent extras and the last
 * four name stored preferences. HomePresenter checks BIND_ACCOUNT_GUIDE only for presence, so the
 * value stored under it does not matter.
 */
package com.m4399.biule.module.user.home;

public class HomeKeys {
    public static final String EXTRA_USER_HOME_POWER = "com.m4399.biule.extra.USER_HOME_POWER";
    public static final String EXTRA_USER_HOME_IMAGE_ID = "com.m4399.biule.extra.USER_HOME_IMAGE_ID";
    public static final String EXTRA_USER_HOME_IMAGE_URL = "com.m4399.biule.extra.USER_HOME_IMAGE_URL";

    public static final String FIRST_GUIDE = "com.m4399.biule.user.home.first.guide";
    public static final String UPDATE_TIME = "com.m4399.biule.user.home.update.time";
    public static final String BIND_ACCOUNT_GUIDE = "user.home.bindAccountGuide";
    public static final String POPULARITY_GUIDE = "user.home.popularityGuide";
}
