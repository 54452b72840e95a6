/*
 * Describes the nickname update call: a POST to user/updatename with the new name as newUsername.
 * It keeps that name so the presenter can store it after success, and it checks the reply code for
 * a taken name.
 */
package com.m4399.biule.module.user.profile.nickname;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class UpdateNicknameRequest extends JsonApi {
    private String nickname;

    public UpdateNicknameRequest(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String getPath() {
        return "user/updatename";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("newUsername", nickname);
    }

    public boolean isNicknameTaken() {
        return getCode() == 701; // 昵称被占用
    }
}
