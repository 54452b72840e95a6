package com.m4399.biule.util;

/**
 * Parcel 读写布尔值：写成一个字节，1 为 true，0 为 false。
 */
public class ParcelUtils {

    private ParcelUtils() {
    }

    public static byte toByte(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static boolean fromByte(byte value) {
        return value != 0;
    }
}
