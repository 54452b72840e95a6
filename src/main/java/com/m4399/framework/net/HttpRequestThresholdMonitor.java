/*
 * Times one request and calls a listener when it runs longer than a threshold. Call start before
 * the request and stop after it; stop logs the elapsed milliseconds. It warns only when they
 * exceed the threshold, so exactly 5000 ms against the default does not warn. url and params are
 * only echoed into the log and the warning.
 */
package com.m4399.framework.net;

import com.loopj.android.http.RequestParams;

import timber.log.Timber;

public class HttpRequestThresholdMonitor {

    public interface OnMonitorWarningListener {
        void onWarn(String url, RequestParams params, long costTime);
    }

    //请求的开始时间
    private long startTime;
    //请求的结束时间
    private long endTime;

    //请求的URL
    private String url;
    //请求的参数
    private RequestParams params;

    //当接口的访问时间大于该阈值时，发出警告
    private int threshold = 5000;

    //警告处理函数
    private OnMonitorWarningListener warnListener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setWarnListener(OnMonitorWarningListener listener) {
        this.warnListener = listener;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * 开始监控
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 停止监控
     */
    public void stop() {
        endTime = System.currentTimeMillis();

        // Without an earlier start, startTime is 0 and the cost is the whole clock value, which
        // always exceeds the threshold.
        long costTime = endTime - startTime;
        Timber.d("接口名为：%s，接口访问时间为：%d", url, costTime);

        if (costTime > threshold) {
            if (warnListener != null) {
                warnListener.onWarn(url, params, costTime);
            }
        }
    }
}
