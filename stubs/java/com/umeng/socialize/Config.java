/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 * No share or sign-in service is reachable here: every request ends in an error callback.
 */
package com.umeng.socialize;

/**
 * Global switches of the share SDK.
 */
public class Config {

    /**
     * Logs every request when true.
     */
    public static boolean DEBUG = false;

    /**
     * Asks the user to sign in to a platform before sharing to it when true.
     */
    public static boolean isNeedAuth = false;
}
