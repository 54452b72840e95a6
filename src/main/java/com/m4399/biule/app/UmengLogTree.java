/*
 * A Timber tree that prints nothing. It drops verbose, debug and info entries. For higher
 * priorities, it posts the throwable only when it is an UmengEventException.
 */
package com.m4399.biule.app;

import android.util.Log;

import com.m4399.biule.thirdparty.UmengEventException;

import timber.log.Timber;

public class UmengLogTree extends Timber.Tree {
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
            case Log.INFO:
                break;
            default:
                if (t instanceof UmengEventException) {
                    ((UmengEventException) t).post();
                }
                break;
        }
    }
}
