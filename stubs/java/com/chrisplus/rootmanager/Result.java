/*
 * Stand-in for the RootManager library (com.chrisplus.rootmanager), written from the app's callers.
 */
package com.chrisplus.rootmanager;

/**
 * Result of a root operation: a status code (0 success) and the command's output.
 */
public class Result {

    /**
     * Status codes.
     */
    public static final class StatusCode {
        public static final int SUCCESS = 0;
        public static final int FAILED = 1;
        public static final int NOT_ROOTED = 2;

        private StatusCode() {
        }
    }

    private final int mStatusCode;
    private final String mMessage;

    Result(int statusCode, String message) {
        mStatusCode = statusCode;
        mMessage = message;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
