/*
 * Turns a raw response body into a typed result. parseBody stores whatever parseResponse returns,
 * and onParsed then hands it to onResult only when the request succeeded, while getResult returns
 * it either way. Request parameters are form-encoded after fillParams adds its entries to the base
 * parameter map.
 */
package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

public abstract class TypedRequest<T> extends BaseApi {
    private T result;

    @Override
    public final void parseBody(final byte[] body) {
        // Final, so subclasses parse only through parseResponse. The result is stored before
        // onParsed reads it.
        result = parseResponse(body);
    }

    public abstract T parseResponse(byte[] body);

    @Override
    protected void onParsed() {
        if (isSuccess()) {
            onResult(result);
        }
    }

    public void onResult(T result) {
    }

    /**
     * 获取返回结果
     */
    public T getResult() {
        return result;
    }


    @Override
    protected final RequestBody buildBody() {
        // The cast relies on getParams returning an ArrayMap; index access then adds each pair to
        // the form in the map's own order.
        ArrayMap<String, String> params = (ArrayMap) getParams();

        fillParams(params);

        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (int i = 0; i < params.size(); i++) {
            builder.add(params.keyAt(i), params.valueAt(i));
        }

        return builder.build();
    }
}
