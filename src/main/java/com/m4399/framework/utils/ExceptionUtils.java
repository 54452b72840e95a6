/*
 * Logs a throwable at error level through Timber and swallows it; a null argument is ignored.
 */
package com.m4399.framework.utils;

import timber.log.Timber;

/**
 * 异常处理：记录日志，不向上抛出
 */
public class ExceptionUtils {

    public static void handle(Throwable throwable) {
        if (throwable != null) {
            Timber.e(throwable, "handled exception");
        }
    }
}
