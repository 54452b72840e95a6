/*
 * Request that asks the server to rename the current user, carrying the new name as the
 * newUsername form field.
 */
package com.m4399.biule.module.user.profile.nickname;

import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class NicknameSaveApi extends JsonApi {
    private String mUsername;

    /**
     * Constructor
     *
     * @param username nickname to set
     */
    public NicknameSaveApi(String username) {
        super();
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }

    @Override
    public String getRequestUrl() {
        return ApiConfig.Api.USER_NICKNAME_UPDATE;
    }

    @Override
    public int getRequestMethod() {
        // 2 selects the POST branch of ApiClient.buildRequest, so the params go in a request body
        // rather than the query string.
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("newUsername", mUsername);
    }

    public boolean isNicknameExist() {
        // True when the server's result code equals NICKNAME_EXIST.
        return getResultCode() == ApiConfig.ResultCode.NICKNAME_EXIST;
    }
}
