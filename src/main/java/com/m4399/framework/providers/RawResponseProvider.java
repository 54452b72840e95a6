/*
 * Makes onSuccess hand the whole response JSON to handleResult, skipping the code and message
 * envelope.
 */
package com.m4399.framework.providers;

/**
 * 原始返回数据请求 Provider
 */
public abstract class RawResponseProvider extends ApiProvider {
    @Override
    protected boolean isRawResponse() {
        return true;
    }
}
