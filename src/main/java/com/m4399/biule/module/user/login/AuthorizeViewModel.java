/*
 * Holds the fields for one authorization request, with a constructor for each source. The profile
 * constructor sets the token to an empty string. The token constructor sets the icon and nickname
 * to empty strings. No field except the token can change after construction.
 */
package com.m4399.biule.module.user.login;

import com.m4399.biule.app.SceneModel;

public class AuthorizeViewModel extends SceneModel {
    private String iconUrl;
    private String nickname;
    private int platform;
    private String openId;
    private String token;

    public AuthorizeViewModel(String iconUrl, String nickname, int platform, String openId) {
        this.iconUrl = iconUrl;
        this.nickname = nickname;
        this.platform = platform;
        this.openId = openId;
        this.token = "";
    }

    public AuthorizeViewModel(int platform, String openId, String token) {
        this.iconUrl = "";
        this.nickname = "";
        this.platform = platform;
        this.openId = openId;
        this.token = token;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPlatform() {
        return platform;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    /**
     * This is the only mutator, so only the token can be replaced after construction.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
