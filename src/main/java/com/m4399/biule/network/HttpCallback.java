/*
 * Connects an OkHttp call to a BaseApi. Each outcome is written into the api's success, ok, HTTP
 * code and message, then handed to onSuccess or onFailure. By default both post the api on the
 * bus, and subclasses override them to send it elsewhere. The HTTP code field holds 1 for a read
 * body, 0, 2 or 3 for I/O failures, and the real status for non-2xx replies, so the small values
 * never clash with real HTTP statuses.
 */
package com.m4399.biule.network;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import timber.log.Timber;

/**
 * {@link Callback#onFailure(Request, IOException)} means timeout, not reachable, connect error, parse exceptions or others.
 */
class HttpCallback<T extends BaseApi> implements Callback {
    private T mApi;

    public HttpCallback(T api) {
        this.mApi = api;
    }

    /**
     * Maps the I/O error to a code: a socket timeout gives 2, any other SocketException gives 3,
     * and anything else gives 0, each with its string resource. SocketTimeoutException is not a
     * SocketException, so the two checks never both match.
     */
    @Override
    public final void onFailure(Request request, IOException e) {
        int code = 0;
        String message = Biule.getStringResource(R.string.http_code_0);

        if (e instanceof SocketTimeoutException) {
            code = 2;
            message = Biule.getStringResource(R.string.http_code_2);
        }

        if (e instanceof SocketException) {
            code = 3;
            message = Biule.getStringResource(R.string.http_code_3);
        }

        onFailure(code, message);

        Timber.e(new NetworkException(mApi.getRequestUrl(), e), null);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            byte[] body = response.body().bytes();

            // setSuccess(true) fires the api's onSuccess hook here, before onResult below parses
            // the body.
            mApi.setSuccess(true);
            mApi.setMessage("");
            mApi.setHttpCode(1);
            mApi.onResult(body);

            onSuccess(mApi);
        } else {
            int code = response.code();
            // The body is closed unread so the connection is released.
            response.body().close();
            // Statuses other than 404 and 500 to 503 keep this generic message, which includes the
            // code.
            String message = Biule.getStringResource(R.string.http_code_unknow, code);
            switch (code) {
                case 404: {
                    message = Biule.getStringResource(R.string.http_code_404);
                    break;
                }
                case 500:
                case 501:
                case 502:
                case 503:
                    message = Biule.getStringResource(R.string.http_code_500, code);
                    break;
            }

            onFailure(code, message);

            Timber.e(new HttpException(mApi.getRequestUrl(), code, response.message() != null ? response.message() : message), null);
        }
    }

    /**
     * setSuccess(false) runs the api's onFailure hook before the ok flag, code and message are
     * set; the callback-level onFailure runs last.
     */
    private void onFailure(final int code, final String message) {
        mApi.setSuccess(false);
        mApi.setOk(false);
        mApi.setHttpCode(code);
        mApi.setMessage(message);

        onFailure(mApi);
    }

    public void onSuccess(T api) {
        BusManager.postResponse(api);
    }

    public void onFailure(T api) {
        BusManager.postResponse(api);
    }
}
