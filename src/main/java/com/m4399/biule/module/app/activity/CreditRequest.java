/*
 * Base for POST credit requests: subclasses give the path, and the response's credit integer is
 * stored for getCredit once onResultReceived runs.
 */
package com.m4399.biule.module.app.activity;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

public abstract class CreditRequest extends JsonApi {
    private int credit;

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        credit = JsonUtils.getInt(jsonObject, "credit");
    }

    public int getCredit() {
        return credit;
    }
}
