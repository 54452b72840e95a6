/*
 * Keeps the response body as a String in the platform charset. Ok stays false, so onResult(String)
 * never runs, and the text is read through getResult().
 */
package com.m4399.biule.network;

public abstract class TextApi extends RequestApi<String> {

    @Override
    public final String onConvert(byte[] bytes) {
        return new String(bytes);
    }

    @Override
    boolean onResolveOk() {
        return false;
    }

    @Override
    int onResolveCode() {
        return -1;
    }

    @Override
    String onResolveMessage() {
        return "";
    }
}
