/*
 * Builds and runs HTTP requests for BaseApi objects over one shared OkHttp client with a disk
 * cache, a cookie store and fixed timeouts. buildRequest turns an api into a Request by setting
 * the cache policy, resolving the URL by api type, and putting the params in a GET query or a POST
 * body; it also tags the request with the api. create wraps one request in a cold Observable that
 * runs on the io scheduler and is observed on the main thread. call puts a login step first when a
 * session is needed.
 */
package com.m4399.biule.network;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.module.user.login.LoginApi;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Api 客户端
 * <p>
 * 用于进行 HTTP 交互的核心类
 */
public final class ApiClient {
    public static final String TAG = "ApiClient";
    /**
     * Created on the first getInstance call rather than at class load, so the app context must be
     * available by then.
     */
    private static ApiClient mInstance;

    /**
     * Shared by every request except LoginApi calls in create, which run on a clone with their own
     * timeouts.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static ApiClient getInstance() {
        if (mInstance == null) {
            synchronized (ApiClient.class) {
                if (mInstance == null) {
                    mInstance = new ApiClient();
                }
            }
        }

        return mInstance;
    }

    private ApiClient() {
        Context context = Biule.getContext();
        // The external cache directory can be null when external storage is unavailable, so the
        // internal cache directory is the fallback.
        File cacheDirectory = context.getExternalCacheDir();
        if (cacheDirectory == null) {
            cacheDirectory = context.getCacheDir();
        }

        // 20 * 1024 * 1024 = 20,971,520 bytes of disk cache.
        int maxSize = 20 * 1024 * 1024;
        Cache cache = new Cache(cacheDirectory, maxSize);
        mClient.setCache(cache);

        // Cookies set by any response are kept in memory and sent with later matching requests.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        mClient.setCookieHandler(cookieManager);

        mClient.setConnectTimeout(ApiConfig.Timeout.CONNECT, TimeUnit.SECONDS);
        mClient.setReadTimeout(ApiConfig.Timeout.READ, TimeUnit.SECONDS);
        mClient.setWriteTimeout(ApiConfig.Timeout.WRITE, TimeUnit.SECONDS);
    }

    /**
     * Runs the api's own onCancel hook, then asks OkHttp to cancel calls tagged with this object;
     * this match works because buildRequest uses the api as the tag.
     */
    void cancel(BaseApi request) {
        request.onCancel();

        mClient.cancel(request);
    }

    private static Request buildRequest(BaseApi api) {
        final Request.Builder builder = new Request.Builder();

        final boolean isNeedCache = api.isNeedCache();
        final int cacheTime = api.getCacheTime();

        // By default the cache is bypassed. A cached api instead accepts a stored response up to
        // cacheTime seconds past expiry; for example, cacheTime 60 serves a copy expired 50
        // seconds ago without a network hit.
        CacheControl cacheControl = CacheControl.FORCE_NETWORK;
        if (isNeedCache) {
            cacheControl = new CacheControl.Builder().maxStale(cacheTime, TimeUnit.SECONDS).build();
        }
        builder.cacheControl(cacheControl);

        String url;
        final int apiType = api.getApiType();
        url = api.getRequestUrl();
        // STATIC and DYNAMIC paths are expanded by ApiEnvironment; CUSTOM or any other type keeps
        // the URL the api returned.
        switch (apiType) {
            case ApiConfig.Type.DYNAMIC:
            case ApiConfig.Type.STATIC:
                url = ApiEnvironment.getApiUrl(url, apiType);
                break;
        }

        final int requestMethod = api.getRequestMethod();
        // 1 puts the params in the query string and 2 sends them in a body. Any other value does
        // neither, leaving OkHttp's default GET on the URL without params.
        switch (requestMethod) {
            case 1:
                builder.get();
                url = buildGetUrl(url, api);
                break;
            case 2:
                RequestBody requestBody = buildRequestBody(api);
                builder.post(requestBody);
                break;
        }

        builder.url(url);

        Timber.i(url);

        builder.tag(api);

        return builder.build();
    }

    private static String buildGetUrl(String url, BaseApi api) {
        // getParams must return an ArrayMap or the cast throws; onPrepareParams fills it before it
        // is read, which is where subclasses add their fields.
        final ArrayMap<String, String> params = (ArrayMap<String, String>) api.getParams();
        api.onPrepareParams(params);

        // The URL must parse as an absolute http or https URL. Params are appended in map index
        // order and percent-encoded by the builder.
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (int i = 0; i < params.size(); ++i) {
            String key = params.keyAt(i);
            String value = params.valueAt(i);
            builder.addQueryParameter(key, value);
        }
        httpUrl = builder.build();

        return httpUrl.toString();
    }

    private static RequestBody buildRequestBody(BaseApi api) {
        RequestBody requestBody = null;
        // RequestApi params become a form-encoded body, while UploadApi params and files become a
        // multipart form; any other api type yields null.
        if (api instanceof RequestApi) {
            final ArrayMap<String, String> params = (ArrayMap<String, String>) api.getParams();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            api.onPrepareParams(params);
            for (int i = 0; i < params.size(); ++i) {
                String key = params.keyAt(i);
                String value = params.valueAt(i);
                builder.add(key, value);
            }
            requestBody = builder.build();
        } else if (api instanceof UploadApi) {
            UploadApi uploadApi = (UploadApi) api;
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            final ArrayMap<String, String> params = (ArrayMap<String, String>) api.getParams();
            api.onPrepareParams(params);
            for (int i = 0; i < params.size(); ++i) {
                String key = params.keyAt(i);
                String value = params.valueAt(i);
                builder.addFormDataPart(key, value);
            }

            SparseArray<UploadFileModel> files = uploadApi.getFiles();
            if (files != null && files.size() > 0) {
                // Each file becomes one part with its field name, filename and file contents; a
                // null MIME type leaves that part without a content type.
                for (int i = 0; i < files.size(); ++i) {
                    int key = files.keyAt(i);
                    UploadFileModel file = files.get(key);
                    String name = file.getName();
                    String fileName = file.getFilename();
                    String filePath = file.getFilepath();
                    String mimeType = file.getMimeType();
                    MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
                    RequestBody body = RequestBody.create(mediaType, new File(filePath));
                    builder.addFormDataPart(name, fileName, body);
                }
            }

            requestBody = builder.build();
        }

        return requestBody;
    }

    public static <T extends BaseApi> Observable<T> call(T request) {
        return call(request, false);
    }

    /**
     * When the api needs a session and the account is not logged in, a LoginApi built from the
     * stored user id and token runs first, with error toasts on. The original observable is
     * subscribed, and so sent, only after the login emits or fails.
     */
    public static <T extends BaseApi> Observable<T> call(T api, boolean isToastError) {
        // 如果没有登录成功，则先进行登录。
        final Observable<T> observable = create(api, isToastError);
        final AccountManager accountManager = AccountManager.getInstance();
        if (api.requireSession() && !accountManager.isLoginSuccess()) {
            int userId = accountManager.getUserId();
            String token = accountManager.getToken();

            return create(new LoginApi(userId, token), true).flatMap(
                    new Func1<LoginApi, Observable<T>>() {
                        @Override
                        public Observable<T> call(LoginApi login) {
                            // A successful login marks the account logged in and stores the
                            // returned user, so later calls skip this step.
                            UserModel user = login.getUser();
                            accountManager.setLoginSuccess(true);
                            accountManager.setUser(user);
                            // 登录成功之后调用原请求。
                            return observable;
                        }
                    },
                    new Func1<Throwable, Observable<? extends T>>() {
                        // A failed login is swallowed: the original request still runs, and its
                        // own response decides the outcome.
                        @Override
                        public Observable<? extends T> call(Throwable t) {
                            // 登录失败之后也调用原请求。
                            return observable;
                        }
                    },
                    new Func0<Observable<? extends T>>() {
                        @Override
                        public Observable<? extends T> call() {
                            // 登录完成时原请求已在上面调用，不再重复发送。
                            return Observable.empty();
                        }
                    });
        } else {
            return observable;
        }
    }

    public static <T extends BaseApi> Observable<T> create(final T api) {
        return create(api, false);
    }

    /**
     * call api request to api service (RxJava)
     *
     * @param api          request
     * @param isToastError passed to the callback for error handling
     */
    public static <T extends BaseApi> Observable<T> create(final T api, boolean isToastError) {
        final boolean toastError = isToastError;
        // Nothing is sent until subscription, and each subscription builds and enqueues a new
        // request.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Request req = buildRequest(api);

                OkHttpClient client = ApiClient.getInstance().mClient;

                // Only the exact LoginApi class, not a subclass, gets a cloned client with the
                // api's own timeouts, leaving the shared client's settings untouched.
                if (api.getClass() == LoginApi.class) {
                    client = client.clone();
                    client.setConnectTimeout(api.getConnectTimeout(), TimeUnit.SECONDS);
                    client.setReadTimeout(api.getReadTimeout(), TimeUnit.SECONDS);
                    client.setWriteTimeout(api.getWriteTimeout(), TimeUnit.SECONDS);
                }

                Call call = client.newCall(req);
                // Clears any earlier cancel flag so a reused api object can be sent again, then
                // runs its onCall hook before the call is queued.
                api.setCanceled(false);
                api.onCall();
                call.enqueue(new ReactiveCallback<T>(subscriber, api, toastError));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an api on the shared client without Rx or the login step and hands the result to
     * HttpCallback; unlike create, it never overrides the timeouts for LoginApi.
     */
    public void onEventAsync(BaseApi api) {
        api.setCanceled(false);
        Request req = buildRequest(api);
        Call call = mClient.newCall(req);
        api.onCall();
        call.enqueue(new HttpCallback<BaseApi>(api));
    }
}
