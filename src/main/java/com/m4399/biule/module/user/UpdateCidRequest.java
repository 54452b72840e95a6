/*
 * Describes a POST to user/updatecid that sends a client id with the user's token, for the JsonApi
 * layer to execute.
 */
package com.m4399.biule.module.user;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 更新 cid
 */
public class UpdateCidRequest extends JsonApi {

    private String clientId;
    private String token;

    public UpdateCidRequest(String clientId, String token) {
        this.clientId = clientId;
        this.token = token;
    }

    @Override
    public String getPath() {
        return "user/updatecid";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("client_id", clientId);
        params.put("token", token);
    }

    public String getClientId() {
        return clientId;
    }
}
