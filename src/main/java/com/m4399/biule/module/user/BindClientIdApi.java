/*
 * Request that sends a push client id and a token to the server as "client_id" and "token". The id
 * is kept so the caller can read back which id was bound.
 */
package com.m4399.biule.module.user;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 绑定推送Id.
 */
public class BindClientIdApi extends JsonApi {

    private String mClientId;
    private String mToken;

    public BindClientIdApi(String clientId, String token) {
        this.mClientId = clientId;
        this.mToken = token;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/updateCID";
    }

    @Override
    public int getRequestMethod() {
        // Request-method code 2, the same code UserInfoApi returns; JsonApi decides what it means.
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("client_id", mClientId);
        params.put("token", mToken);
    }

    /**
     * 获取推送ID.
     *
     * @return 推送ID.
     */
    public String getClientId() {
        return mClientId;
    }
}
