/*
 * Sends api objects over one shared OkHttp client and wraps each call in an Observable that emits
 * the api itself once it is answered. request builds a fresh call per subscription, using the
 * api's own timeouts, its URL from ApiEnvironment and the default client headers. requestWithAuth
 * chains a login request in front when the api requires login and UserManager is not yet
 * initialized. Results reach subscribers on the main thread.
 */
package com.m4399.biule.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.login.LoginRequest;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * 接口请求的入口。
 * <p>
 * {@link #request(BaseApi)} 发出请求，返回的 Observable 在主线程上交出请求本身：业务成功时 onNext，
 * 业务失败或网络失败时 onError（{@link ApiSubscriberException}），配合 {@link ApiSubscriber} 使用。
 * {@link #requestWithAuth(BaseApi, boolean)} 在需要登录会话而会话还没建立时，先登录再发出请求。
 */
public final class ApiManager {

    private static OkHttpClient client;

    private ApiManager() {
    }

    /**
     * Built on first use and then shared; synchronized so that concurrent first calls cannot
     * create two clients.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient okHttpClient = new OkHttpClient();
            // 登录会话保存在 cookie 里。
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            okHttpClient.setCookieHandler(cookieManager);
            // These defaults are replaced for each call in request, which reads the api's own
            // timeouts.
            okHttpClient.setConnectTimeout(ApiConfig.Timeout.CONNECT, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(ApiConfig.Timeout.READ, TimeUnit.SECONDS);
            okHttpClient.setWriteTimeout(ApiConfig.Timeout.WRITE, TimeUnit.SECONDS);
            client = okHttpClient;
        }
        return client;
    }

    public static <T extends BaseApi> Observable<T> request(T api) {
        return request(api, false);
    }

    /**
     * @param showError 失败时是否提示失败信息
     */
    public static <T extends BaseApi> Observable<T> request(final T api, final boolean showError) {
        // Nothing is sent until subscription, and each new subscriber sends the api again.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Cloned so that the per-api timeouts apply to this call only and the shared
                // client keeps its defaults.
                OkHttpClient okHttpClient = getClient().clone();
                okHttpClient.setConnectTimeout(api.getConnectTimeout(), TimeUnit.SECONDS);
                okHttpClient.setReadTimeout(api.getReadTimeout(), TimeUnit.SECONDS);
                okHttpClient.setWriteTimeout(api.getWriteTimeout(), TimeUnit.SECONDS);

                api.setCanceled(false);
                api.onCall();
                // call runs on an io thread because of subscribeOn. enqueue then hands the network
                // work to OkHttp's dispatcher, and observeOn moves whatever ApiResultSubscriber
                // emits to the main thread.
                okHttpClient.newCall(buildRequest(api))
                        .enqueue(new ApiResultSubscriber<T>(subscriber, api, showError));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 需要登录会话的请求：会话还没建立时，先以当前用户登录，登录成功后再发出请求；
     * 登录失败时仍然发出请求，由服务器答复结果。
     */
    public static <T extends BaseApi> Observable<T> requestWithAuth(final T api, final boolean showError) {
        final UserManager userManager = UserManager.getInstance();
        // Apis that need no login, and any api once UserManager reports it is initialized, go
        // straight out.
        if (!api.requiresLogin() || userManager.isInitialized()) {
            return request(api, showError);
        }

        LoginRequest login = new LoginRequest(userManager.getUserId(), userManager.getToken(),
                userManager.getDeviceId());
        // showError is false for the login itself, so a failed login shows no message of its own.
        return request(login, false)
                .map(new Func1<LoginRequest, LoginRequest>() {
                    @Override
                    public LoginRequest call(LoginRequest loginRequest) {
                        // Runs on the main thread, since request already observes there;
                        // UserManager.login is called before the real request is sent.
                        userManager.login(loginRequest.getUserInfo());
                        return loginRequest;
                    }
                })
                .onErrorReturn(new Func1<Throwable, LoginRequest>() {
                    @Override
                    public LoginRequest call(Throwable throwable) {
                        Timber.w(throwable, "login before %s failed", api.getPath());
                        // Turning the error into a null item keeps the chain going, so flatMap
                        // still sends the real request; its argument is never read.
                        return null;
                    }
                })
                .flatMap(new Func1<LoginRequest, Observable<T>>() {
                    @Override
                    public Observable<T> call(LoginRequest loginRequest) {
                        return request(api, showError);
                    }
                });
    }

    /**
     * 把相对路径的网页地址拼到接口服务器上；完整地址原样返回。
     */
    public static String buildApiUrl(String url) {
        return ApiEnvironment.getApiUrl(url);
    }

    /**
     * 每个请求（以及应用内网页）都带上的请求头：客户端版本和设备信息。
     */
    public static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new ArrayMap<>();
        Context context = Biule.getContext();
        String versionName = "";
        int versionCode = 0;
        // If the package lookup throws, the headers carry "" and "0" as the version.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.w(e, "package info");
        }
        headers.put("X-Client-Version", versionName);
        headers.put("X-Client-Version-Code", String.valueOf(versionCode));
        headers.put("X-Client-Platform", "android");
        headers.put("X-Client-Os", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("X-Client-Model", Build.MODEL == null ? "" : Build.MODEL);
        return headers;
    }

    private static Request buildRequest(BaseApi api) {
        Request.Builder builder = new Request.Builder();
        String url = ApiEnvironment.getApiUrl(api.getPath(), api.getMode());

        // GET puts the filled params into the query string. Every other method sends the body from
        // buildBody, and fillParams is not called here for those methods.
        if (api.getMethod() == BaseApi.METHOD_GET) {
            Map<String, String> params = api.getParams();
            // Must run before the loop, because it adds the api's fields to the map that is copied
            // into the URL; a map holding page=2 makes the URL end in "?page=2".
            api.fillParams(params);
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = urlBuilder.build().toString();
            builder.get();
        } else {
            builder.post(api.buildBody());
        }

        for (Map.Entry<String, String> header : defaultHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }

        Timber.i(url);
        return builder.url(url).tag(api).build();
    }
}
