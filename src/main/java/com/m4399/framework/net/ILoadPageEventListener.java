package com.m4399.framework.net;

import org.json.JSONObject;

/**
 * 数据加载过程的回调
 */
public interface ILoadPageEventListener {

    /**
     * 开始加载前
     */
    void onBefore();

    /**
     * 加载成功
     */
    void onSuccess();

    /**
     * 加载失败
     *
     * @param error      异常，服务器返回错误码时为null
     * @param code       http状态码或接口返回的code
     * @param content    错误信息
     * @param failureType 失败类型：1 之前没有展示过数据，0 已展示过缓存或网络数据
     * @param result     接口返回的result
     */
    void onFailure(Throwable error, int code, String content, int failureType, JSONObject result);
}
