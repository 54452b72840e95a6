/*
 * Describes the POST call that fetches the launch ad and keeps the parsed reply as a SplashAd.
 */
package com.m4399.biule.module.app.launch.splash;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

/**
 * 客户端闪屏广告请求类。
 */
public class SplashAdRequest extends JsonApi {
    private SplashAd ad;

    @Override
    public String getPath() {
        return "others/getlaunchad";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void onResultReceived(JsonObject json) {
        ad = SplashAd.fromJson(json);
    }

    /**
     * Returns null until onResultReceived has parsed a reply.
     */
    public SplashAd getAd() {
        return ad;
    }
}
