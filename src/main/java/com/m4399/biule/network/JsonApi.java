package com.m4399.biule.network;

import com.google.gson.JsonObject;
import com.m4399.biule.util.GsonUtils;

import timber.log.Timber;

/**
 * Resolve result to {@link JsonObject}.
 */
public abstract class JsonApi extends RequestApi<JsonObject> {

    /**
     * Resolve bytes to {@link JsonObject}. It would return null if failed to resolve, as a result,
     * {@link RequestApi#getResult()} would return null.
     *
     * @param bytes Response Body
     * @return {@link JsonObject} instance.
     */
    @Override
    public final JsonObject onConvert(byte[] bytes) {
        // Null when the body is not valid JSON. The raw body is logged, and getResult() then stays
        // null.
        JsonObject obj = GsonUtils.from(bytes);
        if (obj == null) {
            String data = bytes == null ? "unknow" : new String(bytes);
            String api = getRequestUrl();

            Timber.e(new JsonException(api, data), null);
        }
        return obj;
    }

    @Override
    boolean onResolveOk() {
        // These read the parsed object, which is null after a parse failure.
        return getOk(getResult());
    }

    @Override
    int onResolveCode() {
        return getCode(getResult());
    }

    @Override
    String onResolveMessage() {
        return getMessage(getResult());
    }
}
