/*
 * Holds integer response codes as constants in a class that cannot be instantiated; beyond unknown
 * and success they are named only by their values.
 */
package com.m4399.biule.network;

@Deprecated
public final class ResponseCodes {
    private ResponseCodes() {
    }

    /**
     * 未知
     */
    public static final int CODE_UNKNOWN = -1;

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 200;

    public static final int CODE_701 = 701;

    public static final int CODE_734 = 734;

    public static final int CODE_731 = 731;

    public static final int CODE_732 = 732;

    public static final int CODE_655 = 655;
}
