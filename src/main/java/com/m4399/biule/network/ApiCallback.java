package com.m4399.biule.network;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.TimeFormatter;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import timber.log.Timber;

/**
 * OkHttp callback of a request sent through {@link ApiManager}: it parses the response into the
 * request, then posts the request as a success (a response was read) or an error (no usable
 * response).
 */
abstract class ApiCallback<T extends BaseApi> implements Callback {
    private final T api;

    public ApiCallback(T api) {
        this.api = api;
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        // Same local codes as HttpCallback: 0 generic, 2 timeout, 3 socket error.
        int code = 0;
        String message = Biule.getStringResource(R.string.http_code_0);

        if (e instanceof SocketTimeoutException) {
            code = 2;
            message = Biule.getStringResource(R.string.http_code_2);
        } else if (e instanceof SocketException) {
            code = 3;
            message = Biule.getStringResource(R.string.http_code_3);
        }

        api.onNetworkFailure(code, message);
        Timber.e(new NetworkException(api.getPath(), e), null);

        postErrorEvent(api);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            byte[] body = response.body().bytes();
            // Without a Date header the device clock stands in for the server's.
            long serverTime = TimeFormatter.parseHttpDate(response.header("Date"));
            api.setServerTime(serverTime > 0 ? serverTime : System.currentTimeMillis());
            api.onResponse(body);
            postSuccessEvent(api);
            return;
        }

        int code = response.code();
        String message = Biule.getStringResource(R.string.http_code_unknow, code);
        switch (code) {
            case 404:
                message = Biule.getStringResource(R.string.http_code_404);
                break;
            case 500:
            case 501:
            case 502:
            case 503:
                message = Biule.getStringResource(R.string.http_code_500, code);
                break;
        }
        response.body().close();

        api.onNetworkFailure(code, message);
        Timber.e(new HttpException(api.getPath(), code, response.message() != null ? response.message() : message), null);

        postErrorEvent(api);
    }

    /**
     * A response body was read and parsed into the request.
     */
    public abstract void postSuccessEvent(T api);

    /**
     * The request got no usable response.
     */
    public abstract void postErrorEvent(T api);
}
