package com.m4399.biule.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.util.GsonUtils;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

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
        return parseSuccess();
    }

    @Override
    int onResolveCode() {
        return parseCode();
    }

    @Override
    String onResolveMessage() {
        return parseMessage();
    }

    @Override
    protected boolean parseSuccess() {
        return getOk(getResult());
    }

    @Override
    protected int parseCode() {
        return getCode(getResult());
    }

    @Override
    protected String parseMessage() {
        return getMessage(getResult());
    }

    /**
     * The whole response object, null when the body was not a JSON object.
     */
    public JsonObject getResultJson() {
        return getResult();
    }

    /**
     * On success, hands the response's "result" to {@link #parseResponse(Object)}; a missing
     * "result" is handed over as an empty object.
     */
    @Override
    protected void onParsed() {
        if (isSuccess()) {
            JsonElement result = getResult().get("result");
            parseResponse(result == null || result.isJsonNull() ? new JsonObject() : result);
        }
    }

    /**
     * Receives the "result" element of a successful response; an object goes on to
     * {@link #onResultReceived(JsonObject)}.
     */
    public void parseResponse(Object response) {
        if (response instanceof JsonObject) {
            onResultReceived((JsonObject) response);
        }
    }

    /**
     * The "result" object of a successful response.
     */
    public void onResultReceived(JsonObject result) {
    }

    /**
     * Maps each object of the array under key through mapper, in array order. Entries that are
     * not objects, and objects mapped to null, are skipped; a missing array gives an empty list.
     */
    protected <T> List<T> parseListFrom(JsonObject json, String key, ItemMapper<T> mapper) {
        JsonArray array = JsonUtils.getJsonArray(json, key);
        List<T> items = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            JsonObject object = JsonUtils.getJsonObject(array, i);
            if (object == null) {
                continue;
            }
            T item = mapper.map(object);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
