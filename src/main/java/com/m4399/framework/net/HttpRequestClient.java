/*
 * Sends GET or POST requests through one shared async client and turns the responses into
 * ApiResponseHandler callbacks. request() can deliver a cached JSON result first. It then stores
 * successful, non-empty network results under the handler's request URL and tells the handler
 * whether the network data differs from the cache. On failure it may call request() again with a
 * swapped API host, or else it reports a failureType derived from the handler's data kind.
 * requestText() wraps a plain-text body in a JSON envelope and skips caching and host switching.
 */
package com.m4399.framework.net;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.keyvalue.KeyValueCache;
import com.m4399.framework.manager.network.NetworkMonitor;
import com.m4399.framework.swapper.interfaces.IServerHostManager;
import com.m4399.framework.utils.JsonUtils;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * HTTP请求客户端
 */
public class HttpRequestClient extends HttpClientBase {

    private static HttpRequestClient instance = null;

    /**
     * @return the instance
     */
    public static HttpRequestClient getInstance() {
        // The class lock makes sure the instance is created once; the constructor builds the
        // client and runs init.
        synchronized (HttpRequestClient.class) {
            if (instance == null) {
                instance = new HttpRequestClient();
            }
        }
        return instance;
    }

    /** {@inheritDoc} */
    @Override
    protected void init() {
        // URL encoding is off, so callers must pass URLs that are already encoded. Requests time
        // out after 10 s and are retried up to 3 times, with 1500 ms between tries.
        client.setURLEncodingEnabled(false);
        client.setTimeout(10 * 1000);
        client.setMaxRetriesAndTimeout(3, 1500);
    }

    /**
     * Delivers the cached JSON for requestUrl synchronously through onSuccess with isLatest true,
     * before the network request is sent, and switches dataKind to Cache. It runs only while
     * dataKind is NoData, so a handler reused for a host-switch retry is not fed the cache twice.
     * Returns the raw cached string, even one that failed to parse, or an empty string when
     * nothing was read; request() compares it with the network result.
     */
    private String readCache(String requestUrl, final ApiResponseHandler apiHandler) {
        String cacheString = "";
        JSONObject cacheJson;
        KeyValueCache cache = KeyValueCache.getInstance();
        if (cache != null && apiHandler.getDataKind() == HttpResponseDataKind.NoData) {
            cacheString = cache.getValue(requestUrl);
            if (!TextUtils.isEmpty(cacheString)) {
                cacheJson = null;
                try {
                    cacheJson = new JSONObject(cacheString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (cacheJson != null) {
                    apiHandler.setDataKind(HttpResponseDataKind.Cache);
                    // Exceptions from the handler are caught so that a bad cache entry cannot stop
                    // the network request from being sent.
                    try {
                        apiHandler.onSuccess(cacheJson, null, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cacheString;
    }

    /**
     * 添加了缓存功能的请求
     *
     * @param url        API Server URL
     * @param params     请求参数
     * @param type       请求类型
     * @param apiHandler response handler
     * @return the request handle
     */
    public RequestHandle request(final String url, final RequestParams params, final int type,
                                     final ApiResponseHandler apiHandler) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Illegal URL,should not be empty");
        }

        if (apiHandler == null) {
            throw new IllegalArgumentException("Illegal HttpResponseHandler,should not be null");
        }

        String requestUrl = null;
        String cacheString = null;
        // The cache key is captured now; it stays null when caching is off, and the response is
        // then never stored.
        if (apiHandler.isCacheEnabled()) {
            requestUrl = apiHandler.getRequestUrl();
            cacheString = readCache(requestUrl, apiHandler);
        }

        final String key = requestUrl;
        final String cacheStringFinal = cacheString;
        JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
            /** {@inheritDoc} */
            @Override
            public void onStart() {
                apiHandler.onStart();
            }

            /** {@inheritDoc} */
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                if (apiHandler.getThresholdMonitor() != null) {
                    apiHandler.getThresholdMonitor().stop();
                }
                // The kind code becomes 2 when cached data had already been delivered, and 1
                // otherwise, e.g. after NoData or after an earlier network result.
                HttpResponseDataKind htmp = apiHandler.getDataKind();
                HttpResponseDataKind kind = HttpResponseDataKind.HttpRequest;
                kind.setKindCode(1);
                if (htmp == HttpResponseDataKind.NoData) {
                    kind.setKindCode(1);
                } else if (htmp == HttpResponseDataKind.Cache) {
                    kind.setKindCode(2);
                }
                apiHandler.setDataKind(kind);

                boolean isSame;
                String dataString = data.toString();
                // Stores only when code equals RESULT_OK and result is a non-empty object; e.g.
                // {"code":100,"result":{}} is not stored.
                if (apiHandler.isCacheEnabled()) {
                    int code = JsonUtils.getInt("code", data);
                    JSONObject resultObj = JsonUtils.getJsonObject("result", data);
                    boolean result = (resultObj == null || resultObj.length() == 0);
                    // 只缓存结果不为空且成功的数据
                    if (!result && code == ApiResultCodes.RESULT_OK) {
                        KeyValueCache cache = KeyValueCache.getInstance();
                        if (cache != null) {
                            cache.putValue(key, dataString);
                        }
                    }
                }

                // True when there was no cached string or the network text differs from it, and
                // passed to onSuccess as isLatest; an identical response gives false. The raw
                // strings are compared, so reordered keys count as different.
                isSame = TextUtils.isEmpty(cacheStringFinal)
                        || (cacheStringFinal.length() != dataString.length()) || (!cacheStringFinal.equals(dataString));

                if (apiHandler.isCacheEnabled()) {
                    if (!isSame) {
                        Timber.d("缓存数据与网络数据一样");
                    } else {
                        Timber.d("缓存数据与网络数据不一样");
                    }
                }
                apiHandler.onSuccess(data, headers, isSame);
            }

            /** {@inheritDoc} */
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Timber.e("status = %d", statusCode);
                Timber.e("responseString = %s", responseString);
                Timber.e("error = %s", throwable);
                Timber.e("headers = null");

                String msg = "接口请求失败了:\n";
                msg += "请求地址:" + url + "\n";
                msg += "失败详细信息:\n";
                msg += "status=" + statusCode;
                msg += "\nresponseString=" + responseString;
                msg += "\nerror=" + throwable;
                if (headers == null) {
                    msg += "\nheader=null";
                } else {
                    msg += "\nheader=" + headers.toString();
                }
                Timber.d(msg);

                IServerHostManager serverReplace = BaseApplication.getApplication().getServerHostManager();
                String environment = (String) ConfigStore.getConfig(SysConfigKey.HTTP_ENVIRONMENT);
                // Switching hosts needs a network connection, the host manager's permission for
                // this apiType and the "online" environment config.
                boolean couldChange = serverReplace.isCouldChangeApi(apiHandler.getApiType());

                boolean couldChangeApi = NetworkMonitor.hasNetworkConnection()
                        && couldChange && "online".equals(environment);
                // Retries on a new host when there are no response headers, or when the status is
                // outside 200–399 and is not 404, and either the host has not yet been changed for
                // this apiType or the handler disallows it. E.g. a 500 qualifies; a 404, or a 200
                // whose body failed JSON parsing, does not when headers came back.
                if (couldChangeApi
                        && (headers == null || ((statusCode < HttpStatusCodes.HTTP_OK || statusCode >= HttpStatusCodes.HTTP_BAD_REQUEST) && statusCode != HttpStatusCodes.HTTP_NOT_FOUND))
                        && (!serverReplace.isApiChanged(apiHandler.getApiType()) || !apiHandler.isHostChangeAllowed())) {

                    // The retry reuses the same handler, so its data kind, cache flag and monitor
                    // carry over; the handler is told of the new host only after the new request
                    // is sent.
                    String apiUrl = serverReplace.changeApiHost(url, apiHandler.getApiType());

                    //递归
                    request(apiUrl, params, type, apiHandler);
                    Timber.d("切换域名后重试:\n请求地址:%s\n", apiUrl);
                    apiHandler.notifyHostChanged(apiUrl);
                } else {
                    // failureType is 1 when nothing has been delivered (NoData) and 0 when cached
                    // data was already given. After an earlier network result it is 0 for apiType
                    // 1 or 3 and 1 otherwise.
                    HttpResponseDataKind dataKind = apiHandler.getDataKind();
                    int failureType;
                    switch (dataKind) {
                        case NoData:
                            failureType = 1;
                            break;
                        case Cache:
                            failureType = 0;
                            break;
                        case HttpRequest:
                            if ((apiHandler.getApiType() == 1 || apiHandler.getApiType() == 3)) {
                                failureType = 0;
                            } else {
                                failureType = 1;
                            }
                            break;
                        default:
                            failureType = 1;
                            break;
                    }
                    Timber.e("请求彻底失败了(%s)", url);
                    Timber.e("throwable = %s", throwable);
                    Timber.e("failureType = %s", failureType);
                    String errorMsg = "请求彻底失败了\n";
                    errorMsg += "失败详细信息:\n";
                    errorMsg += "请求地址:" + url + "\n";
                    errorMsg += "status=" + statusCode;
                    errorMsg += "\nresponseString=" + responseString;
                    errorMsg += "\nerror=" + throwable;
                    if (headers == null) {
                        errorMsg += "\nheader=null";
                    } else {
                        errorMsg += "\nheader=" + headers;
                    }
                    Timber.d(errorMsg);
                    // The status message argument is always passed as null here.
                    apiHandler.onFailure(throwable, statusCode, null, failureType, headers);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A JSON error body is turned into text so that both failure forms take the same
                // path; a missing body becomes an empty string.
                String dataString = errorResponse != null ? errorResponse.toString() : "";
                onFailure(statusCode, headers, dataString, throwable);
            }

            /** {@inheritDoc} */
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                apiHandler.onProgress(bytesWritten, totalSize);
            }
        };
        // Handler headers are copied into per-request Header objects; none are added when the
        // handler has no header map.
        final List<Header> requestHeaders = new ArrayList<>();
        if (apiHandler.getHeaders() != null) {
            for (String headerName : apiHandler.getHeaders().keySet()) {
                requestHeaders.add(new BasicHeader(headerName, apiHandler.getHeaders().get(headerName)));
            }
        }

        final RequestHandle httpRequest;
        // Timing starts before sending; only the JSON success callback stops it.
        if (apiHandler.getThresholdMonitor() != null) {
            apiHandler.getThresholdMonitor().start();
        }
        httpRequest = doRequest(type, url, requestHeaders, params, responseHandler);
        return httpRequest;
    }

    /**
     * 发起请求，返回值是文本（纯字符串）
     */
    public RequestHandle requestText(final String url, final RequestParams params, final int type,
                                     final ApiResponseHandler apiHandler) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Illegal URL,should not be empty");
        }

        if (apiHandler == null) {
            throw new IllegalArgumentException("Illegal HttpResponseHandler,should not be null");
        }

        // There is no cache read or host switch here; success always reports kind code 1 and
        // isLatest true.
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                apiHandler.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                HttpResponseDataKind kind = HttpResponseDataKind.HttpRequest;
                kind.setKindCode(1);
                apiHandler.setDataKind(kind);
                // The body is quoted into {"code":100,"result":{"data":...},"message":""}, so
                // handlers read it like a JSON API result; org.json accepts "=" as a key
                // separator. A null body becomes the string "null", and if parsing still fails an
                // empty object is passed on.
                String jsonSOM = "{\"code\":100,\"result\":{\"data\"=" + JSONObject.quote(String.valueOf(responseString)) + "},\"message\":\"\"}";
                JSONObject result = new JSONObject();
                try {
                    result = new JSONObject(jsonSOM);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                apiHandler.onSuccess(result, headers, true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Timber.e("status = %d", statusCode);
                Timber.e("responseString = %s", responseString);
                Timber.e("error = %s", throwable);
                Timber.e("headers = null");

                String msg = "接口请求失败了:\n";
                msg += "请求地址:" + url + "\n";
                msg += "失败详细信息:\n";
                msg += "status=" + statusCode;
                msg += "\nresponseString=" + responseString;
                msg += "\nerror=" + throwable;
                if (headers == null) {
                    msg += "\nheader=null";
                } else {
                    msg += "\nheader=" + headers.toString();
                }
                Timber.d(msg);
                // Text requests always report failureType 1 and never retry on another host.
                apiHandler.onFailure(throwable, statusCode, null, 1, headers);
            }
        };

        final List<Header> requestHeaders = new ArrayList<>();
        if (apiHandler.getHeaders() != null) {
            for (String key : apiHandler.getHeaders().keySet()) {
                requestHeaders.add(new BasicHeader(key, apiHandler.getHeaders().get(key)));
            }
        }

        return doRequest(type, url, requestHeaders, params, responseHandler);
    }

    /**
     * 发起请求
     * 组织Http请求，将Http请求和Http监听器传入，发起Http请求
     *
     * @param type            请求类型
     * @param url             请求的URL
     * @param headers         本次请求的请求头
     * @param params          请求参数
     * @param responseHandler 请求的回调
     * @return the request handle
     */
    private RequestHandle doRequest(int type, String url, List<Header> headers,
                                    RequestParams params, ResponseHandlerInterface responseHandler) {
        // The headers go with this request alone, not with the shared client's later requests.
        Header[] requestHeaders = headers.toArray(new Header[headers.size()]);
        // The user agent is set on the shared client on every call, so it applies to this request
        // and to later ones.
        client.setUserAgent(BaseApplication.getApplication().getHttpAgent().getHttpRequestAgent());


        //发起并返回Post请求或者Get请求
        RequestHandle request;
        // Only the POST value posts; any other type, including unknown values, sends a GET.
        if (type == RequestType.POST) {
            Timber.d("发起了Post请求，请求地址是：%s", url);
            request = client.post(null, url, requestHeaders, params, null, responseHandler);
        } else {
            Timber.d("发起了Get请求，请求地址是：%s", url);
            request = client.get(null, url, requestHeaders, params, responseHandler);
        }
        return request;
    }
}
