/*
 * Decides whether the HTTP client retries a download request after an I/O error, and sleeps
 * retryIntervalMs before each retry it allows. retryRequest first checks the attempt count against
 * maxRetries, then checks the exception against two static class sets. Last, it refuses when there
 * is no current request, or when the Wi-Fi-only setting, the DownloadHelper.sEnabled flag and a
 * connected network all hold together.
 */
package com.m4399.download;

import android.os.SystemClock;

import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.manager.network.NetworkMonitor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class DownloadRetryHandler implements HttpRequestRetryHandler {

    /** Maximum retries. */
    /** 最大重试次数*/
    private final int maxRetries;

    /** Time to wait between retries. */
    /**每次重试时间*/
    private final int retryIntervalMs;

    /**
     * Both sets are matched with isInstance, so subclasses count as members too.
     */
    private static final HashSet<Class<?>> retryableExceptions
            = new HashSet<>();
    private static final HashSet<Class<?>> nonRetryableExceptions
            = new HashSet<>();

    static {
        // Retry on these because of temporary I/O errors:
        retryableExceptions.add(NoHttpResponseException.class);
        retryableExceptions.add(UnknownHostException.class);
        retryableExceptions.add(SocketException.class);
        retryableExceptions.add(SocketTimeoutException.class);
        // Do not retry on these, because it is bound to fail again:
        nonRetryableExceptions.add(InterruptedIOException.class);
        nonRetryableExceptions.add(SSLException.class);
    }

    public DownloadRetryHandler(int maxRetries, int retryIntervalMs) {
        this.maxRetries = maxRetries;
        this.retryIntervalMs = retryIntervalMs;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {
        // 发送是否回馈
        boolean requestSent = false;
        Boolean b = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        if (b != null && b) {
            requestSent = true;
        }

        // 检查重试次数
        boolean retry = true;
        // With maxRetries at 3, the fourth failed execution stops retrying.
        if (executionCount > maxRetries) {
            // Do not retry if over max retry count
            retry = false;
        } else if (!matchesAny(retryableExceptions, exception)) { // 检查异常类型是否在可重试的集合中
            if (matchesAny(nonRetryableExceptions, exception)) { // 若可以重试，再检查异常类型是否在不可重试的集合中

                retry = false;
            }
        }
        // 没有当前请求，或只允许WiFi下载的条件成立时，直接不重试
        if (retry) {
            HttpUriRequest currentReq = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
            if (currentReq == null
                    || (((boolean) ConfigStore.getConfig(DownloadConfigKey.IS_WIFI_DOWNLOAD) ) // [存储配置] 只在 WIFI 下载
                    && DownloadHelper.sEnabled // [检查WIFI] WIFI 打开
                    && NetworkMonitor.getCurrent().isConnected())) { // [检查网络] 网络连接
                return false;
            }
        }

        if (retry) {
            // The pause blocks the calling thread before the retry is allowed.
            SystemClock.sleep(retryIntervalMs);
        } else {
            exception.printStackTrace();
        }

        return retry;
    }

    /**
     * Returns true as soon as one class in the set accepts the throwable, including its
     * subclasses.
     */
    protected boolean matchesAny(HashSet<Class<?>> set, Throwable throwable) {
        for (Class<?> c : set) {
            if (c.isInstance(throwable)) {
                return true;
            }
        }
        return false;
    }
}
