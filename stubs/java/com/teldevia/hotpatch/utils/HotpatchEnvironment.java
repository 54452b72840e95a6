/*
 * Stand-in for the teldevia hotpatch library (com.teldevia.hotpatch), written from the app's
 * callers. The stand-in carries no patch engine.
 */
package com.teldevia.hotpatch.utils;

import android.app.Application;

/**
 * Tells whether hot patches can be applied in this runtime.
 */
public final class HotpatchEnvironment {

    /**
     * Class of the patch engine; it is not part of this build.
     */
    private static final String ENGINE_CLASS = "com.teldevia.hotpatch.HotpatchEngine";

    private HotpatchEnvironment() {
    }

    /**
     * @return true only when the patch engine is present (it never is in this build)
     */
    public static boolean isSupported(Application application) {
        try {
            Class.forName(ENGINE_CLASS, false, application.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
