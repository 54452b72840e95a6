/*
 * Base loader for server API calls. requestData resolves the effective request type, builds the
 * full URL and parameters from subclass hooks, attaches headers and sends the request through
 * HttpRequestClient. The ApiResponseHandler it creates parses the JSON envelope (code, message,
 * result) and hands the result to handleResult. Loading flags inherited from BaseListLoader are
 * updated in those callbacks, and startKey carries the paging cursor between pages. Local mode
 * skips the network and runs parseInBackground on an AsyncTask. The server Date header is captured
 * once per process into static fields that back getServerTime.
 */
package com.m4399.framework.providers;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.http.HttpThresholdManager;
import com.m4399.framework.manager.http.RequestStatManager;
import com.m4399.framework.manager.keyvalue.KeyValueCache;
import com.m4399.framework.net.ApiResponseHandler;
import com.m4399.framework.net.HttpRequestClient;
import com.m4399.framework.net.HttpRequestThresholdMonitor;
import com.m4399.framework.net.HttpResponseDataKind;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.net.ServerAPIHostChangedListener;
import com.m4399.framework.providers.monitor.RequestMonitorProvider;
import com.m4399.framework.utils.ExceptionUtils;
import com.m4399.framework.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 接口数据加载类，处理列表数据的加载工作
 *
 * 处理缓存数据读取到内存
 * 
 */
public abstract class ApiProvider extends BaseListLoader implements
        ServerAPIHostChangedListener {
    /**
     * Keys of the response envelope read in onSuccess: code, message and result at the top level,
     * and the paging fields more and startKey inside result.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_RESULT = "result";
    public static final String KEY_MORE = "more";
    public static final String KEY_START_KEY = "startKey";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_VALUE_N = "n";

    /**
     * Static, so shared by every instance: the first server Date parsed, and the elapsedRealtime
     * reading taken at that same moment; together they let getServerTime advance server time with
     * the monotonic clock.
     */
    private static Date serverDate;
    private static long serverDateOffset = 0;
    /**
     * 响应时的状态码
     */
    protected int statusCode;
    /**
     * Assigned only after a code 100 envelope; failures and raw responses leave the previous value
     * in place.
     */
    private JSONObject resultJson;
    /**
     * 服务器返回的错误或正确提示信息
     */
    protected String responseMessage;

    /**
     * Paging cursor copied from result.startKey when present; setRefreshing resets it to empty so
     * a refresh asks for the first page again.
     */
    private String startKey = "";

    /**
     * Full URL of the last request. It may be rewritten into the type 1 path form or replaced by
     * notifyAPIHostChanged, and isAPIHostChanged checks its prefix.
     */
    private String requestUrl = "";

    /**
     * Derived from the request type on each requestData call; a POST request never reads cache.
     */
    protected boolean isPost;

    protected RequestHandle requestHandle;

    /**
     * Set by applyAuthHeaders only for types 3 and 4, to the handler's final request URL;
     * mergeCacheData uses it as the KeyValueCache key.
     */
    private String cacheKey;

    /**
     * Recomputed for each request as not POST and shouldReadCache.
     */
    private boolean needReadCache = true;

    /**
     * When true, requestData drops calls while loading is set; the constructor turns it on.
     */
    private boolean guardEnabled;

    /**
     * Origin of the latest response seen by onSuccess; it is handed to the next handler through
     * setDataKind and cleared by resetDataKind.
     */
    private HttpResponseDataKind dataKind = HttpResponseDataKind.NoData;

    /**
     * New providers load from the network with the request guard on.
     */
    public ApiProvider() {
        loadType = TYPE_REMOTE;
        enableGuard();
    }

    /**
     * 获取请求获取到的结果数据
     *
     * @return
     */
    public JSONObject getResultJson() {
        return resultJson;
    }

    /**
     * 获取返回的响应来自哪里，参照@{@link HttpResponseDataKind}
     *
     * @return
     */
    public HttpResponseDataKind getDataKind() {
        return dataKind;
    }

    /**
     * 判断返回的数据是否来自缓存
     *
     * @return
     */
    public boolean isFromCache() {
        return dataKind == HttpResponseDataKind.Cache;
    }

    /**
     * 启用请求保护，保护的意思为 loading 时，请求方法不执行，这样防止请求重发
     */
    protected void enableGuard() {
        guardEnabled = true;
    }

    /**
     * 禁用请求保护
     */
    protected void disableGuard() {
        guardEnabled = false;
    }

    /**
     * 是否强制解析数据
     * 
     * @return
     */
    protected boolean isForceParse() {
        return false;
    }

    /**
     * 是否开启重试机制
     *
     * @return
     */
    protected boolean isFailureRetryEnabled() {
        return false;
    }

    /**
     * 是否开启请求监控
     *
     * @return
     */
    protected boolean isMonitorEnabled() {
        return false;
    }

    /**
     * 是否直接解析 response
     *
     * @return
     */
    protected boolean isRawResponse() {
        return false;
    }

    /**
     * 获取监测请求 IO 耗时的时间阈值
     *
     * @return
     */
    protected int getMonitorThreshold() {
        return HttpThresholdManager.getInstance().getDefaultThreshold();
    }

    /**
     * Preview mode applies only when the startup release mode is 2; the config value is then cast
     * to a primitive boolean, so it must be stored as a non-null Boolean.
     */
    protected boolean isPreviewMode() {
        if (BaseApplication.getApplication().getStartupConfig()
                .getReleaseMode() == 2) {
            return (boolean) ConfigStore.getConfig(SysConfigKey.IS_PREVIEW_MODE);
        }
        return false;
    }

    /**
     * In preview mode every type except 5 is remapped to 4. For example, type 1 becomes 4, and
     * requestData then sends it as POST against the type 4 host.
     */
    protected int getEffectiveRequestType() {
        int requestType = getRequestType();
        if (isPreviewMode() && requestType != 5) {
            requestType = 4;
        }
        return requestType;
    }

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    /**
     * Never returns null; an unset message gives an empty string.
     */
    public String getMessage() {
        return responseMessage != null ? responseMessage : "";
    }

    /**
     * Succeeds at most once per process, because later calls return as soon as serverDate is set.
     * The header name is matched case-sensitively against Date, and only the first matching header
     * is tried. A parse failure leaves serverDate null, so a later response can try again.
     */
    private void parseServerDate(Header[] headers) {
        if (serverDate != null) {
            return;
        }
        if (headers != null) {
            for (Header header : headers) {
                if ("Date".equals(header.getName())) {
                    String date = header.getValue();
                    if (!TextUtils.isEmpty(date)) {
                        try {
                            // English locale is required because the day and month names in the
                            // header are English.
                            serverDate = new SimpleDateFormat(
                                    "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                                    .parse(date);
                            // Pairing the parsed time with elapsedRealtime taken at the same
                            // moment lets getServerTime add the time elapsed since then.
                            serverDateOffset = SystemClock.elapsedRealtime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 返回毫秒准确度的服务器时间，尚未取得服务器时间时返回本地时间
     * 
     * @return
     */
    public static long getServerTime() {
        // Example: the server date S was parsed when elapsedRealtime read 10000 ms; at 12500 ms
        // the result is S + 2500. Changes to the device clock do not affect it; before any Date
        // header has been parsed, the local clock is returned.
        if (serverDate != null) {
            return SystemClock.elapsedRealtime() - serverDateOffset
                    + serverDate.getTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * 请求最终的请求数据方法
     */
    protected void requestData(final String url, final int method,
            final ILoadPageEventListener listener) {
        // Local mode ignores url and method and bypasses the guard, loading through
        // loadInBackground instead.
        if (loadType == TYPE_DIRECT) {
            loadInBackground(listener);
            return;
        }

        // With the guard on, a call made while a request is in flight is dropped silently, and the
        // listener gets no callback.
        if (guardEnabled && loading) {
            return; 
        }

        final int requestType = getEffectiveRequestType();
        // Types 1 and 3 send as GET (isPost false); types 2, 4 and 5 send as POST. Any other type
        // keeps isPost from the previous request.
        switch (requestType) {
        case 1:
        case 3:
            isPost = false;
            break;
        case 2:
        case 4:
        case 5:
            isPost = true;
            break;
        default:
            break;
        }

        // 类型 5 直接使用传入的地址
        if (requestType == 5) {
            // Type 5 treats url as absolute. Other types prefix the host for that type, so host h
            // and url a/b give h/a/b.
            requestUrl = url;
        } else {
            String serverHost = getServerHost(requestType);
            requestUrl = String.format(Locale.CHINA, "%s/%s", serverHost, url);
        }

        // 原始请求地址
        final String requestDataUrl = requestUrl;

        // loading is set before onBefore and before sending. Only the handler's network-origin
        // success or its failure callback clear it again.
        loading = true;
        if (listener != null) {
            listener.onBefore();
        }

        /* 创建参数 */
        ArrayMap<String, Object> temp = new ArrayMap<>();
        // Subclasses fill an ordered map. File values become file parts; if a file is missing, the
        // exception is only printed and the request still goes ahead.
        buildParams(requestUrl, temp);
        final RequestParams requestParams = new RequestParams();
        for (int i = 0; i < temp.size(); i++) {
            String key = temp.keyAt(i);
            Object object = temp.valueAt(i);
            if (object instanceof File) {
                File file = (File) object;
                try {
                    requestParams.put(key, file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                requestParams.put(key, object);
            }
        }
        temp.clear();

        // 类型 1 把参数拼进地址，不再单独发送参数
        RequestParams sendParams = requestParams;
        // Type 1 folds the parameters into a flat .html path (see buildCacheFileName) and sends no
        // separate parameters; every other type sends requestParams as they are.
        if (requestType == 1) {
            requestUrl = buildCacheFileName(requestUrl, requestParams);
            sendParams = null;
        }
        // 创建监听网络执行情况
        HttpRequestThresholdMonitor monitor = null;
        if (isMonitorEnabled()) {
            monitor = new HttpRequestThresholdMonitor();
        }

        /* 创建结果监听回调 */
        ApiResponseHandler responseHandler = new ApiResponseHandler(
                requestType) {
            // Runs for both cached and network responses. Only the network one ends the loading
            // state, so a cached result shown first does not release the guard.
            @Override
            public void onSuccess(JSONObject response, Header[] headers,
                    boolean isCacheEnabled) {
                ApiProvider.this.dataKind = getDataKind();
                // 缓存的不算
                if (getDataKind() == HttpResponseDataKind.HttpRequest) {
                    loading = false;
                    finished = true;
                    // 仅处理动态接口的服务器时间
                    if (BaseApplication.getApplication().getServerHostManager()
                            .isDynamicApi(requestType)) {
                        parseServerDate(headers);
                    }
                }
                // Unless isForceParse is true, the body is parsed only when the handler reports
                // cache enabled; otherwise the callback stops here, after the state updates above.
                if (!isForceParse() && !isCacheEnabled) {
                    return;
                }
                try {
                    if (isRawResponse()) {
                        // Old data is cleared only for a fresh network result while caching is on,
                        // or on a forced network load, so a cached page followed by its network
                        // copy is not appended twice.
                        if (((isCacheEnabled() && getDataKind() == HttpResponseDataKind.HttpRequest) || isForceNetwork())) {
                            clearData();
                        }
                        handleResult(response);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        return;
                    }
                    // A missing code or message throws JSONException and is handled below; result
                    // is mandatory only when code is 100, and is otherwise optional.
                    statusCode = response.getInt(KEY_CODE);
                    JSONObject result = statusCode != 100 ? response.optJSONObject(KEY_RESULT) : response.getJSONObject(KEY_RESULT);
                    responseMessage = response.getString(KEY_MESSAGE);
                    // 1. 获取数据失败了
                    if (statusCode != 100) {
                        // Code 799 on an API that requires login notifies the login-invalid
                        // observer. When logging is enabled, it also writes the URL, status,
                        // message and handler headers to the debug log.
                        if (statusCode == 799 && isLoginRequired()) {
                            // 用户认证失败了
                            BaseApplication.getApplication().getLoginInvalidObserver()
                                    .onNext("");

                            // 写入到日志文件
                            if (BaseApplication.getApplication()
                                    .getStartupConfig().isWriteLog()) {
                                String logString = "\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25\u4e86:\n\u8bf7\u6c42\u5730\u5740:"
                                        + url + "\n";
                                logString += "\u5931\u8d25\u8be6\u7ec6\u4fe1\u606f:\n";
                                logString += "status=" + statusCode;
                                logString += "\nresponseString="
                                        + responseMessage;

                                if (getHeaders() == null) {
                                    logString += "\nheader=null";
                                } else {
                                    logString += "\nheader=" + getHeaders();
                                }
                                LogUtils.writeDebugLog(logString);
                            }
                        }
                        if (listener != null) {
                            // persistent is 1 in every case except a network response whose kind
                            // code is 2, which gives 0.
                            HttpResponseDataKind kind = getDataKind();
                            int persistent = 1;
                            switch (kind) {
                            case NoData:
                                persistent = 1;
                                break;
                            case Cache:
                                persistent = 1;
                                break;
                            case HttpRequest:
                                if (kind.getKindCode() == 1) {
                                    persistent = 1;
                                } else if (kind.getKindCode() == 2) {
                                    persistent = 0;
                                }
                                break;
                            }
                            // The failure carries the envelope's result, which may be null for
                            // non-100 codes.
                            listener.onFailure(null, statusCode, responseMessage,
                                    persistent, result);
                        }
                        return;
                    }

                    // more is read as 1 for true. Each field is applied only when present, so a
                    // missing field keeps the previous page's value.
                    if (result != null) {
                        if (result.has(KEY_MORE)) {
                            hasMore = result.getInt(KEY_MORE) == 1;
                        }
                        if (result.has(KEY_START_KEY)) {
                            startKey = result.getString(KEY_START_KEY);
                        }
                    }

                    if ((isCacheEnabled() && getDataKind() == HttpResponseDataKind.HttpRequest) || isForceNetwork()) {
                        clearData();
                    }
                    // resultJson is assigned before handleResult, so getResultJson already returns
                    // the new result during that call.
                    resultJson = result;
                    handleResult(result);

                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
                // 解析失败了
                catch (JSONException e) {
                    // A network parse error is reported as code -2 with persistent 1. A corrupt
                    // cached body only goes to ExceptionUtils, so the listener hears nothing until
                    // the network response arrives.
                    if (getDataKind() == HttpResponseDataKind.HttpRequest) {
                        if (listener != null) {
                            listener.onFailure(null, -2, null, 1, null);
                        }
                    } else if (getDataKind() == HttpResponseDataKind.Cache) {
                        ExceptionUtils.handle(e);
                    }
                }
            }

            // Ends the loading state and forwards the failure to the listener. Retry bookkeeping
            // runs only when it is enabled and a Throwable is present.
            @Override
            public void onFailure(Throwable error, int statusCode,
                    String errorMessage, int persistent, Header[] responseHeaders) {
                loading = false;
                finished = true;
                if (listener != null) {
                    listener.onFailure(error, statusCode, errorMessage,
                            persistent, null);
                }
                if (isFailureRetryEnabled() && error != null) {
                    // Status 0 records the URL with its query string, the method and the type in
                    // RequestStatManager. Status 400 stores the request details and the handler
                    // headers in config under HTTP_ERROR_HEADER, but only when the handler has
                    // headers.
                    if (statusCode == 0) {
                        RequestStatManager.getInstance().recordRequest(
                                AsyncHttpClient.getUrlWithQueryString(false, url, requestParams),
                                method, requestType);
                    }
                    // 请求错误
                    else if (statusCode == 400) {
                        String logString = "\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25\u4e86:\n\u8bf7\u6c42\u5730\u5740="
                                + url + "\n";
                        logString += "\u5931\u8d25\u8be6\u7ec6\u4fe1\u606f:\n";
                        logString += "status=" + statusCode;
                        logString += "\nresponseString=" + errorMessage;

                        if (getHeaders() == null) {
                            logString += "\nheader=null";
                        } else {
                            // The headers' toString is stripped of braces and split on commas to
                            // give one header per line; for example, {a=1, b=2} becomes the lines
                            // a=1 and " b=2".
                            String[] headers = getHeaders().toString()
                                    .replace("{", "").replace("}", "")
                                    .split(",");
                            for (String header : headers) {
                                logString += "\n" + header;
                            }
                            ConfigStore.setConfig(
                                    SysConfigKey.HTTP_ERROR_HEADER, logString);
                        }
                    }
                }
            }

            @Override
            public void onProgress(long progress, long max) {
            }

            // Clears refreshing once the request starts. The force-network flag was already copied
            // into the handler before sending, so clearing it here does not affect this request.
            @Override
            public void onStart() {
                refreshing = false;
            }
        };

        needReadCache = !isPost && shouldReadCache();
        responseHandler.setCacheEnabled(needReadCache);
        // A refresh forces the network; this value is later used to decide whether old data is
        // cleared.
        responseHandler.setForceNetwork(refreshing);
        responseHandler.setDataKind(dataKind);
        // Lets the handler query and switch this provider's URL to the standby host through
        // isAPIHostChanged and notifyAPIHostChanged.
        responseHandler.setHostChangedListener(this);
        // 根据 RequestUrl 唯一性来设定
        responseHandler.setTag(requestUrl);
        // The URL recorded on the handler combines requestUrl with sendParams; for type 1 no
        // separate parameters are passed, so only the rewritten path counts.
        responseHandler.setRequestUrl(buildUrl(requestUrl, sendParams));
        if (isPreviewMode()) {
            responseHandler.putHeader("dmode", "editor");
        }
        // Auth headers are added last. For types 3 and 4 this also sets cacheKey from the
        // handler's final URL.
        applyAuthHeaders(responseHandler);

        Timber.d("buildRequestMethod=%s", method);
        if (sendParams != null) {
            Timber.d("buildRequestParams=%s", sendParams.toString());
        }
        Timber.d("buildRequestUrl=%s", requestUrl);
        Timber.d("buildRequestNeedReadCache=%s",
                responseHandler.isCacheEnabled());
        final HttpRequestThresholdMonitor finalMonitor = monitor;
        // When the request's IO time passes the threshold, the warning is reported by a separate
        // RequestMonitorProvider request. That request carries the original URL, the parameters as
        // a bare query string and the threshold.
        if (finalMonitor != null) {
            finalMonitor.setUrl(requestDataUrl);
            finalMonitor.setParams(requestParams);
            finalMonitor.setThreshold(getMonitorThreshold());
            finalMonitor
                    .setWarnListener(new HttpRequestThresholdMonitor.OnMonitorWarningListener() {
                        @Override
                        public void onWarn(String url,
                                RequestParams requestParams, long threshold) {

                            RequestMonitorProvider smInfo = new RequestMonitorProvider();
                            smInfo.setUrl(url);
                            String params = AsyncHttpClient.getUrlWithQueryString(false,
                                    "", requestParams);
                            smInfo.setParams(params);
                            smInfo.setThreshold(threshold);
                            smInfo.loadPage(null);
                        }
                    });
        }
        responseHandler.setThresholdMonitor(finalMonitor);

        // 发送请求
        requestHandle = sendRequest(requestUrl, sendParams, method, responseHandler);
    }

    /**
     * Default transport, overridden by AlternateApiProvider. The handle returned is stored in
     * requestHandle so cancelRequest can reach it.
     */
    protected RequestHandle sendRequest(String requestUrl, RequestParams requestParams, int method, ApiResponseHandler responseHandler) {
        return HttpRequestClient.getInstance().request(
                requestUrl, requestParams, method,
                responseHandler);
    }

    /**
     * Returns false when nothing has been sent or the request has already finished or been
     * cancelled. Otherwise it cancels with interruption and returns the library's result. The
     * loading flag is not reset here.
     */
    public boolean cancelRequest() {
        if (requestHandle != null && !requestHandle.isFinished() && !requestHandle.isCancelled()) {
            return requestHandle.cancel(true);
        }
        return false;
    }

    /**
     * Flattens the URL and its params into one path. Assuming the query comes out as a=1&b=2,
     * host/list.html becomes host/list.htmla-1-b-2. That does not end with .html, so each .html
     * inside is turned into a dash and .html is appended, giving host/list-a-1-b-2.html.
     */
    private String buildCacheFileName(String url, RequestParams params) {
        String result = AsyncHttpClient.getUrlWithQueryString(false, url,
                params);
        result = result.replace("?", "").replace("=", "-").replace("&", "-");
        if (!result.endsWith(".html")) {
            result = result.replace(".html", "-") + ".html";
        }
        return result;
    }

    /**
     * 处理网络请求的验证
     */
    protected void applyAuthHeaders(final ApiResponseHandler responseHandler) {
        final int requestType = getRequestType();
        // 只有类型 3 和 4 的接口添加验证头
        if (requestType == 3 ||
                requestType == 4) {
            responseHandler.putHeaders(BaseApplication.getApplication()
                    .getHttpAgent().getHttpRequestHeader());

            String mauth = getMauth();
            String mauthCode = getMauthCode();
            if (!TextUtils.isEmpty(mauth) && !TextUtils.isEmpty(mauthCode)) {
                responseHandler.getHeaders().put("mauth", mauth);
                responseHandler.getHeaders().put("mauthcode", mauthCode);
            }

            String pauth = getPauth();
            if (!TextUtils.isEmpty(pauth)) {
                responseHandler.getHeaders().put("pauth", pauth);
            }

            responseHandler.appendUniqueKey();

            cacheKey = responseHandler.getRequestUrl();
        }
    }

    /**
     * The empty defaults add no mauth, mauthcode or pauth headers; subclasses return real values
     * to send them.
     */
    protected String getMauth() {
        return "";
    }

    protected String getMauthCode() {
        return "";
    }

    protected String getPauth() {
        return "";
    }

    /**
     * Controls whether code 799 fires the login-invalid observer; the default is true.
     */
    protected boolean isLoginRequired() {
        return true;
    }

    /**
     * 请求之前组装请求的参数
     *
     * @param url    请求的地址
     * @param params 组装的参数
     */
    protected abstract void buildParams(String url,
            ArrayMap<String, Object> params);

    /**
     * 获取当前 Api 的链接来源
     * 
     * @return 链接来源
     */
    protected abstract int getRequestType();

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Receives the non-null result object of a code 100 envelope, or the whole response when
     * isRawResponse is true. It is called only on success, after any clearData.
     */
    protected abstract void handleResult(JSONObject result);

    /**
     * A refresh also restores hasMore and clears startKey, so the next request asks for the first
     * page.
     */
    @Override
    protected void setRefreshing() {
        super.setRefreshing();
        hasMore = true;
        startKey = "";
    }

    /*
     * 后台任务进行数据解析
     * 
     * exception: 解析异常
     */
    protected void parseInBackground() throws JSONException {
        // 保持到或直接拷贝到实例属性
    }

    /**
     * Path for local mode: parseInBackground runs on an AsyncTask worker thread, and the listener
     * is notified on the main thread. A JSONException comes back as the only array element.
     */
    public void loadInBackground(final ILoadPageEventListener listener) {
        if (listener != null) {
            listener.onBefore();
        }

        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... params) {
                return loadData(params);
            }

            @Override
            protected void onPostExecute(Object[] result) {
                onLoaded(result);
            }

            protected Object[] loadData(Void... params) {
                try {
                    parseInBackground();
                } catch (JSONException e) {
                    ExceptionUtils.handle(e);
                    return new Object[] { e };
                }
                return null;
            }

            // A parse error from parseInBackground is reported as code -2 with persistent 1.
            // loading is not changed here.
            protected void onLoaded(Object[] result) {
                finished = true;
                if (listener != null) {
                    if (result != null) {
                        listener.onFailure((Throwable) result[0], -2, null, 1, null);
                    } else {
                        listener.onSuccess();
                    }
                }
            }
        }.execute();
    }

    /**
     * Host lookup for a request type, delegated to the application's server host manager.
     */
    protected synchronized String getServerHost(int requestType) {
        return BaseApplication.getApplication()
                .getServerHostManager().getApiServerHost(requestType);
    }

    /**
     * Later requestData calls load locally through loadInBackground until setNetworkMode is
     * called.
     */
    public void setLocalMode() {
        loadType = TYPE_DIRECT;
    }
    
    public void setNetworkMode() {
        loadType = TYPE_REMOTE;
    }

    /**
     * True when the current URL already starts with the standby host for the effective type.
     */
    @Override
    public boolean isAPIHostChanged() {
        return requestUrl
                .startsWith(BaseApplication.getApplication()
                        .getServerHostManager()
                        .getApiServerHostStandby(getEffectiveRequestType()));
    }

    /**
     * Overwrites requestUrl only; the request in flight and cacheKey keep their values.
     */
    @Override
    public void notifyAPIHostChanged(String url) {
        this.requestUrl = url;
    }

    /**
     * Overridable builder for the URL recorded on the response handler.
     */
    protected String buildUrl(String url, RequestParams requestParams) {
        return AsyncHttpClient.getUrlWithQueryString(true, url, requestParams);
    }

    /**
     * 获取缓存的过期时间
     * @return
     */
    protected long getCacheExpiry() {
        return 0;
    }

    /**
     * Patches this provider's cached JSON in place: each map entry adds or overwrites a top-level
     * string value, so a cached a=1 merged with b=2 stores a as 1 and b as "2". It does nothing
     * until a type 3 or 4 request has set cacheKey, or when nothing is cached; a cached value that
     * is not valid JSON is left unchanged.
     */
    public void mergeCacheData(HashMap<String, String> map) {
        KeyValueCache cache = KeyValueCache.getInstance();
        if (cache == null || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        String oldContent = cache.getValue(cacheKey);
        if (TextUtils.isEmpty(oldContent)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(oldContent);
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
            cache.putValue(cacheKey, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the next request start with NoData as its data kind.
     */
    public void resetDataKind() {
        dataKind = HttpResponseDataKind.NoData;
    }
}
