/*
 * A runtime exception carrying the failed request, a code, and whether it is a network or a
 * business failure. The ofNetwork and ofBusiness factories set that kind and a triggerFailure
 * flag, which only this package can read or change. Exceptions built by the public constructors
 * have no kind set, so both isNetwork and isBusiness return false for them.
 */
package com.m4399.biule.network;

public class ApiSubscriberException extends RuntimeException {
    /**
     * These are the values stored in mType. The 0 left by the public constructors matches neither
     * of them.
     */
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_BUSINESS = 2;

    private int mCode;

    private int mType;

    private BaseApi mApi;

    private boolean mTriggerFailure;

    private static final long serialVersionUID = -6558270288430503547L;

    public <T extends BaseApi> ApiSubscriberException(int code, T api) {
        mCode = code;
        mApi = api;
    }

    public <T extends BaseApi> ApiSubscriberException(int code, T api, String detailMessage) {
        super(detailMessage, null);

        mCode = code;
        mApi = api;
    }

    public <T extends BaseApi> ApiSubscriberException(int code, T api, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);

        mCode = code;
        mApi = api;
    }

    public <T extends BaseApi> ApiSubscriberException(int code, T api, Throwable throwable) {
        super(throwable);

        mCode = code;
        mApi = api;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * The flag is package-private, so only code in this package reads or sets it.
     */
    boolean isTriggerFailure() {
        return mTriggerFailure;
    }

    void setTriggerFailure(boolean triggerFailure) {
        mTriggerFailure = triggerFailure;
    }

    /**
     * The cast is unchecked. Asking for a type other than the stored request's class fails with a
     * ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseApi> T getApi() {
        return (T) mApi;
    }

    public static <T extends BaseApi> ApiSubscriberException ofNetwork(int code, T api, String message, boolean triggerFailure) {
        ApiSubscriberException exception = new ApiSubscriberException(code, api, message);
        // Only the network factory also stores the message on the request itself; the business
        // factory leaves the request untouched.
        api.setMessage(message);
        exception.setTriggerFailure(triggerFailure);
        exception.mType = TYPE_NETWORK;
        return exception;
    }
    public static <T extends BaseApi> ApiSubscriberException ofBusiness(int code, T api, String message, boolean triggerFailure) {
        ApiSubscriberException exception = new ApiSubscriberException(code, api, message);

        exception.setTriggerFailure(triggerFailure);

        exception.mType = TYPE_BUSINESS;
        return exception;
    }

    public boolean isNetwork() {
        return mType == TYPE_NETWORK;
    }

    public boolean isBusiness() {
        return mType == TYPE_BUSINESS;
    }
}
