/*
 * Holds the app name, an integer code and two key strings as constants.
 */
package com.m4399.biule.thirdparty;

public final class AppKeys {
    private AppKeys() {}

    public static final String APP_NAME = "biule";
    public static final int CODE = 0;
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
