package com.m4399.biule.module.app.push;

import com.google.gson.JsonObject;

/**
 * 处理消息推送。
 */
public interface PushHandler {
    /**
     * 解析推送的数据。
     */
    void parse(JsonObject jsonObject);

    /**
     * 是否能在当前环境下处理该消息推送。
     */
    boolean canHandle();

    /**
     * 处理该推送。
     */
    void handle();
}
