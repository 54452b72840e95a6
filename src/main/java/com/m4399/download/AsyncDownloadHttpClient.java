/*
 * Specializes the loopj async HTTP client for downloads. When the base class asks for its default
 * executor, it builds a DownloadThreadPool and keeps it so callers can reach it through
 * getExecutor. Every request it creates is wrapped as a DownloadHttpRequest, and the content type
 * and Android context arguments are dropped.
 */
package com.m4399.download;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.concurrent.ExecutorService;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import timber.log.Timber;

/**
 * 下载专用的异步操作类
 * 使用DownloadHttpRequest封装下载
 * 使用DownloadThreadPool作为异步下载执行池
 */
public class AsyncDownloadHttpClient extends AsyncHttpClient {
    /**
     * Set only in getDefaultThreadPool, so getExecutor returns null until that has run.
     */
    private DownloadThreadPool executor;

    public AsyncDownloadHttpClient() {
        Timber.d("AsyncDownloadHttpClient");
    }

    public DownloadThreadPool getExecutor() {
        return executor;
    }

    @Override
    protected ExecutorService getDefaultThreadPool() {
        Timber.d("getDefaultThreadPool");
        // Each call builds a new pool and replaces the one stored before.
        executor = new DownloadThreadPool();
        return executor;
    }

    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest uriRequest, String contentType,
                                             ResponseHandlerInterface responseHandler, Context androidContext) {
        Timber.d("newAsyncHttpRequest");
        return new DownloadHttpRequest(client, context, uriRequest, responseHandler);
    }
}
