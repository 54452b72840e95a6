/*
 * A static argument check plus regex tests for email addresses, digit strings and phone numbers;
 * each regex must match the whole input.
 */
package com.m4399.framework.utils;

import java.util.regex.Pattern;

public class Validators {

    /**
     * Ensures the truth of an expression.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
            if (!expression) {
                    throw new IllegalArgumentException(String.format(errorMessage));
            }
    }

    /**
     * email 排除中文、各种标点符号，xxx.xx、xxx->xx、，xxx@xx、xxx#xx、xxx!|+=&%xx、xxx xx
    */
    public static boolean isEmail(String s) {
            return Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(s)
                            .matches();
    }

    /**
     * 纯数字
     */
    public static boolean isDigits(String s) {
            // Accepts 5 to 11 digits: "12345" passes, "1234" does not.
            return Pattern.compile("^\\d{5,11}$").matcher(s).matches();
    }

    /**
     * 手机号码
     */
    public static boolean isPhoneNumber(String s) {
            // For example, "13812345678" matches, while "12812345678" and any 10-digit string do
            // not.
            return Pattern.compile("^(1[3,4,5,7,8])\\d{9}$").matcher(s).matches();
    }

}
