/*
 * Holds one linked sign-in account: its numeric type, open id, nickname and an optional account
 * name. fromJson fills the first three from a server item, while the account name is set only by
 * callers.
 */
package com.m4399.biule.module.user.profile.login;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

public class LoginAccount {
    private int type;
    private String openId;
    private String nickname;

    /**
     * Not read from JSON. LoginWayPresenter sets it for game box logins and sends it as the
     * refresh token.
     */
    private String accountName;

    public LoginAccount() {
    }

    public LoginAccount(int type, String openId, String nickname) {
        this.type = type;
        this.openId = openId;
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Falls back to the open id when StringUtils.isEmpty reports the nickname empty. For example,
     * nickname "" with open id "abc" gives "abc".
     */
    public String getDisplayName() {
        return StringUtils.isEmpty(nickname) ? openId : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public static LoginAccount fromJson(JsonObject json) {
        LoginAccount account = new LoginAccount();
        account.setType(JsonUtils.getInt(json, "user_from"));
        account.setOpenId(JsonUtils.getString(json, "user_openid"));
        account.setNickname(JsonUtils.getString(json, "nickname"));

        return account;
    }
}
