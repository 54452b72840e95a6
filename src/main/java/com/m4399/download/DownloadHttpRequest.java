/*
 * Request type that AsyncDownloadHttpClient creates for downloads. It keeps a weak reference to
 * the response handler when that handler is a DownloadResponseHandler, exposes it through
 * getDownloadListener, and turns off the base class's pre-processing hook.
 */
package com.m4399.download;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import java.lang.ref.WeakReference;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 下载行为类
 */
public class DownloadHttpRequest extends AsyncHttpRequest {

    /**
     * Weak so the request does not keep the handler alive; stays null when the handler was of
     * another type.
     */
    private WeakReference<DownloadResponseHandler> listenerRef;

    public DownloadHttpRequest(AbstractHttpClient client, HttpContext context, HttpUriRequest request,
                                  ResponseHandlerInterface responseHandler) {
        super(client, context, request, responseHandler);
        if (responseHandler instanceof DownloadResponseHandler) {
            this.listenerRef = new WeakReference<DownloadResponseHandler>((DownloadResponseHandler) responseHandler);
        }
    }

    /**
     * Returns null for a handler of another type, or once the handler has been garbage-collected.
     */
    public DownloadResponseHandler getDownloadListener() {
        if (listenerRef != null)  {
            return listenerRef.get();
        } else {
            return null;
        }
    }

    @Override
    public void onPreProcessRequest(AsyncHttpRequest asyncRequest) {
        // 不执行父类的处理
    }
}
