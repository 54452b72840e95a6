package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * Base Api, user should extens types like {@link TextApi}, {@link JsonApi} or {@link ListApi}.
 */
public abstract class BaseApi {

    /**
     * Request method codes returned by getRequestMethod(); getApiType() also reuses METHOD_POST as
     * its default.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private Map<String, String> mParams = new ArrayMap<>();
    private int mResultCode;
    private int mHttpCode;
    private String mMessage;
    private boolean mOk;
    /**
     * Volatile because the HTTP callback writes these on its own thread while other threads read
     * them.
     */
    private volatile boolean mCanceled = false;
    private volatile boolean mSuccess = false;

    protected int getConnectTimeout() {
        return 30;
    }

    protected int getReadTimeout() {
        return 30;
    }

    protected int getWriteTimeout() {
        return 30;
    }

    public int getResultCode() {
        return mResultCode;
    }

    void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    void setHttpCode(int httpCode) {
        this.mHttpCode = httpCode;
    }

    void setMessage(String message) {
        this.mMessage = message;
    }

    void setOk(boolean ok) {
        this.mOk = ok;
    }

    /**
     * Never returns null. A missing message comes back as an empty string.
     */
    public String getMessage() {
        return mMessage == null ? "" : mMessage;
    }

    public abstract int getRequestMethod();

    public int getApiType() {
        return METHOD_POST;
    }

    public abstract String getRequestUrl();

    public boolean isNeedCache() {
        return false;
    }

    public boolean requireSession() {
        return true;
    }

    public int getCacheTime() {
        return 0;
    }

    public void onCall() {
    }

    /**
     * Order matters. The body is converted first, because ok, code and message are all read from
     * it. onResolveFinished runs last so it can rely on isOk().
     */
    void onResult(byte[] result) {
        onResolveResult(result);
        mOk = onResolveOk();
        mResultCode = onResolveCode();
        mMessage = onResolveMessage();
        onResolveFinished();
    }

    abstract void onResolveResult(byte[] result);

    abstract boolean onResolveOk();

    abstract int onResolveCode();

    abstract String onResolveMessage();

    void onResolveFinished() {
    }

    public void onCancel() {
    }

    final void setCanceled(boolean canceled) {
        this.mCanceled = canceled;
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }

    /**
     * The hook runs at once on the calling thread. In HttpCallback this happens before the
     * message, http code and result are set, so onSuccess/onFailure cannot read them yet.
     */
    final void setSuccess(boolean success) {
        this.mSuccess = success;
        if (success) {
            onSuccess();
        } else {
            onFailure();
        }
    }

    public void onPrepareParams(Map<String, String> params) {
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isSuccessOrToast() {
        return isSuccess(true);
    }

    public boolean isSuccess(boolean toastError) {
        // An http code of 1 marks a 2xx response. Any other value toasts the stored message, but
        // mSuccess is returned either way.
        if (toastError && mHttpCode != 1) {
            Biule.shortToast(mMessage);
        }
        return mSuccess;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public boolean isOk() {
        return mOk;
    }

    /**
     * Ok only when "code" is present and equals 1.
     */
    public static boolean getOk(JsonObject obj) {
        return GsonUtils.has(obj, "code") && getCode(obj) == 1;
    }

    public static int getCode(JsonObject obj) {
        // Returns -1 when "code" is absent.
        return GsonUtils.getInt(obj, "code", -1);
    }

    public static String getMessage(JsonObject obj) {
        return GsonUtils.getString(obj, "msg", "");
    }

}
