/*
 * Runs download HTTP traffic through one shared asynchronous client. createClient and init are the
 * base-class hooks that supply and configure that client. startDownload drives task downloads
 * through each task's response handler. downloadFile fetches a single file and forwards its events
 * to a DownloadFileCallback. Each request's handle is stored on its handler or callback.
 */
package com.m4399.download;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.net.HttpClientBase;

import java.io.File;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 下载用网络请求管理器
 */
public class DownloadHttpManager extends HttpClientBase {
    public static final int TIMEOUT_MS = 60 * 1000;
    public static final int MAX_RETRY_COUNT = 5;
    public static final int RETRY_INTERVAL_MS = 1500;
    private static DownloadHttpManager instance;

    /**
     * Lazily creates the single instance under a class lock, so concurrent first calls still share
     * one manager.
     */
    public static DownloadHttpManager getInstance() {
        synchronized (DownloadHttpManager.class) {
            if (instance == null) {
                instance = new DownloadHttpManager();
            }
        }
        return instance;
    }

    @Override
    protected AsyncHttpClient createClient() {
        return new AsyncDownloadHttpClient();
    }

    @Override
    protected void init() {
        // The 60,000 ms timeout applies per request; the retry count and interval go to the retry
        // handler below.
        client.setTimeout(TIMEOUT_MS);
        String httpUserAgent = BaseApplication.getApplication().getHttpAgent().getHttpRequestAgent();
        client.setUserAgent(httpUserAgent);
        // URL encoding is off, so download URLs are sent exactly as given and must already be
        // encoded.
        client.setURLEncodingEnabled(false);
        client.setEnableRedirects(true);
        // The retry handler is set on the Apache client behind the async wrapper; if that client
        // is null, requests run without it.
        DefaultHttpClient httpClient = (DefaultHttpClient) client.getHttpClient();
        if (httpClient != null) {
            httpClient.setHttpRequestRetryHandler(new DownloadRetryHandler(MAX_RETRY_COUNT, RETRY_INTERVAL_MS));
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(DownloadTask task) {
        if (task != null) {
            // Off the main thread, the task is handed to the main-thread scheduler and this method
            // runs again there, so the branch below only runs on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // 切换到主线程后再开始下载
                Observable
                        .just(task)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                startDownload((DownloadTask) o);
                            }
                        });
            } else {
                // A handler the task already holds is reused; otherwise a fresh one is built for
                // this task. Either way, the new request's handle is attached to it.
                DownloadResponseHandler handler = task.getResponseHandler();
                if (handler == null) {
                    handler = new DownloadResponseHandler(task);
                }
                RequestHandle request = client.get(task.getDownloadUrl(),
                        handler);
                handler.setRequestHandle(request);
            }
        }
    }

    /**
     * 下载文件
     */
    public void downloadFile(String downloadUrl, DownloadFileCallback callback) {
        // A null callback means nothing is requested. Start, progress, success and failure from
        // the file handler, which writes into the callback's file, are passed straight through
        // with headers dropped.
        if (callback != null) {
            RequestHandle request = client.get(
                    BaseApplication.getApplication(),
                    downloadUrl,
                    new RangeFileAsyncHttpResponseHandler(callback.getFile()) {
                        @Override
                        public void onStart() {
                            callback.onStart();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable error, File responseFile) {
                            callback.onFailure(statusCode, error, responseFile);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, File responseFile) {
                            callback.onSuccess(statusCode, responseFile);
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            callback.onProgress(bytesWritten, totalSize);
                        }
                    }
            );
            // The callback keeps the handle only through a weak reference.
            callback.setRequest(request);
        }
    }
}
