/*
 * Carries a failed request to an Rx subscriber: the result code, the api that failed, and whether
 * the failure happened at the network or the business level. ReactiveCallback builds it through
 * ofNetwork and ofBusiness.
 */
package com.m4399.biule.network;

/**
 * Reactive exception.
 */
public class ReactiveException extends RuntimeException {
    private static final long serialVersionUID = -6558270288430503547L;

    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_BUSINESS = 2;

    /**
     * Only the two factories set this. Instances made through the constructors keep 0, so
     * isNetwork and isBusiness both return false.
     */
    private int mType;
    private int mCode;
    private BaseApi mApi;

    public <T extends BaseApi> ReactiveException(int code, T api) {
        this.mCode = code;
        this.mApi = api;
    }

    public <T extends BaseApi> ReactiveException(int code, T api, String detailMessage) {
        super(detailMessage);
        this.mCode = code;
        this.mApi = api;
    }

    public <T extends BaseApi> ReactiveException(int code, T api, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.mCode = code;
        this.mApi = api;
    }

    public <T extends BaseApi> ReactiveException(int code, T api, Throwable throwable) {
        super(throwable);
        this.mCode = code;
        this.mApi = api;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * The cast is unchecked. The caller's target type picks T, and a mismatch throws
     * ClassCastException where the result is used.
     */
    public <T extends BaseApi> T getApi() {
        //noinspection unchecked
        return (T)mApi;
    }

    public static <T extends BaseApi> ReactiveException ofNetwork(int code, T api, String message) {
        ReactiveException exception = new ReactiveException(code, api, message);
        exception.mType = TYPE_NETWORK;
        return exception;
    }

    public static <T extends BaseApi> ReactiveException ofBusiness(int code, T api, String message) {
        ReactiveException exception = new ReactiveException(code, api, message);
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
