/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, older controller API), written from
 * the app's callers. No share service is reachable here: every share ends in an error code.
 */
package com.umeng.socialize.bean;

/**
 * Result codes passed to share listeners.
 */
public final class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR = 40000;
    public static final int ST_CODE_ERROR_CANCEL = 40011;

    private StatusCode() {
    }
}
