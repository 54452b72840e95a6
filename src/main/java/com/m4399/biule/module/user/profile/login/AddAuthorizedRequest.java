/*
 * JSON API request that links a sign-in account to the current user by posting user_from,
 * user_openid, nickname and refresh_token to my/addAuthorized.
 */
package com.m4399.biule.module.user.profile.login;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class AddAuthorizedRequest extends JsonApi {
    private int userFrom;
    private String openId;
    /**
     * Both default to empty: forThirdParty leaves nickname empty, and the three-argument
     * constructor leaves refreshToken empty.
     */
    private String nickname = "";
    private String refreshToken = "";

    public AddAuthorizedRequest() {
        setPath("my/addAuthorized");
    }

    public AddAuthorizedRequest(int userFrom, String openId, String nickname) {
        setPath("my/addAuthorized");

        this.userFrom = userFrom;
        this.openId = openId;
        this.nickname = nickname;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("user_from", userFrom + "");
        params.put("user_openid", openId);
        params.put("nickname", nickname);
        params.put("refresh_token", refreshToken);
    }

    public static AddAuthorizedRequest forThirdParty(String openId, String refreshToken) {
        AddAuthorizedRequest request = new AddAuthorizedRequest();
        // Type 2 is the value LoginWayPresenter routes to the game box row and the game box login.
        request.userFrom = 2;
        request.openId = openId;
        request.refreshToken = refreshToken;
        return request;
    }
}
