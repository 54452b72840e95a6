package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.GsonUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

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

    /**
     * Requests written for {@link ApiManager} give their method through {@link #getMethod()}.
     */
    public int getRequestMethod() {
        return getMethod();
    }

    public int getApiType() {
        return METHOD_POST;
    }

    /**
     * Requests written for {@link ApiManager} give their path through {@link #getPath()}.
     */
    public String getRequestUrl() {
        return getPath();
    }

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

    void onResolveResult(byte[] result) {
        parseBody(result);
    }

    boolean onResolveOk() {
        return parseSuccess();
    }

    int onResolveCode() {
        return parseCode();
    }

    String onResolveMessage() {
        return parseMessage();
    }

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
            Biule.showShortToast(mMessage);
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

    // ---- Requests sent through ApiManager ----

    private String mPath;

    /**
     * Path of the request, relative to the api host (for example "user/login"), or a full url.
     */
    public String getPath() {
        return mPath;
    }

    protected void setPath(String path) {
        this.mPath = path;
    }

    public int getMethod() {
        return METHOD_POST;
    }

    /**
     * Server the path belongs to, one of {@link ApiConfig.Type}: dynamic requests go to the api
     * host, static ones to the file host.
     */
    public int getMode() {
        return ApiConfig.Type.DYNAMIC;
    }

    /**
     * Puts the form fields of the request into params before the body or the query is built.
     */
    public void fillParams(Map<String, String> params) {
    }

    /**
     * Form body of a POST request: the fields put by {@link #fillParams(Map)}.
     */
    protected RequestBody buildBody() {
        Map<String, String> params = getParams();
        fillParams(params);

        FormEncodingBuilder builder = new FormEncodingBuilder();
        int fields = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
                fields++;
            }
        }
        // FormEncodingBuilder refuses to build an empty form.
        if (fields == 0) {
            return RequestBody.create(null, new byte[0]);
        }
        return builder.build();
    }

    public void parseBody(byte[] body) {
    }

    protected boolean parseSuccess() {
        return false;
    }

    protected int parseCode() {
        return -1;
    }

    protected String parseMessage() {
        return "";
    }

    /**
     * Runs after the response is parsed and {@link #isSuccess()} tells the business result.
     */
    protected void onParsed() {
    }

    /**
     * Parses a 2xx response body for {@link ApiManager}: ok, code and message are resolved as in
     * {@link #onResult(byte[])}, success then follows the business result before
     * {@link #onParsed()} runs.
     */
    final void onResponse(byte[] body) {
        mHttpCode = 1;
        // The code is read first, because a request's parseSuccess may check getCode().
        onResolveResult(body);
        mResultCode = onResolveCode();
        mMessage = onResolveMessage();
        mOk = onResolveOk();
        onResolveFinished();
        mSuccess = mOk;
        onParsed();
    }

    /**
     * Marks a request that got no usable response (network failure or non-2xx status).
     */
    final void onNetworkFailure(int httpCode, String message) {
        mSuccess = false;
        mOk = false;
        mHttpCode = httpCode;
        mMessage = message;
    }

    private long mServerTime;

    /**
     * Server clock (milliseconds) when the response was sent, from its HTTP Date header; set
     * before the body is parsed, so parse hooks can format times against it.
     */
    public long getServerTime() {
        return mServerTime;
    }

    final void setServerTime(long serverTime) {
        this.mServerTime = serverTime;
    }

    /**
     * Business result code of the response; -1 before a response is parsed.
     */
    public int getCode() {
        return mResultCode;
    }

    /**
     * Whether a response body was received and read, whatever its business result.
     */
    public boolean isValid() {
        return mHttpCode == 1;
    }

    /**
     * The server answers HTTP 503 (service unavailable) while it is under maintenance or no
     * longer serves this app version.
     */
    public boolean isMaintenance() {
        return mHttpCode == 503;
    }

    /**
     * Whether the request must be sent with a logged in session; see
     * {@link ApiManager#requestWithAuth(BaseApi, boolean)}.
     */
    public boolean requiresLogin() {
        return true;
    }
}
