/*
 * Models one code entry and the user linked to it, built by fromJson from a JSON object. The icon
 * is stored as the URL from ApiEnvironment.getImageUrl rather than the raw "user_icon" value. The
 * "verified" sub-object becomes a VerifiedInfo. hasUserId tells whether a user_id other than 0 was
 * set.
 */
package com.m4399.biule.module.faction.code;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class CodeInfo extends SceneModel {
    /**
     * Intent extra key for the scene. CodeActivity.start writes it and CodeFragment.onInit reads
     * it.
     */
    public static final String EXTRA_CODE_SCENE = "com.m4399.biule.extra.CODE_SCENE";
    protected String username;
    protected int userId;
    protected String icon;
    protected VerifiedInfo verify;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * MyCodesRequest.parseCode builds a CodeInfo only for entries with user_id 0, so codes from
     * that path return false here.
     */
    public boolean hasUserId() {
        return userId != 0;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public VerifiedInfo getVerify() {
        return verify;
    }

    public void setVerify(VerifiedInfo verify) {
        this.verify = verify;
    }

    public static CodeInfo fromJson(JsonObject jsonObject) {
        CodeInfo code = new CodeInfo();
        String codeText = JsonUtils.getString(jsonObject, "code");
        int userId = JsonUtils.getInt(jsonObject, "user_id");
        String userName = JsonUtils.getString(jsonObject, "username");
        String userHeadPic = JsonUtils.getString(jsonObject, "user_icon");
        JsonObject verifiedObj = JsonUtils.getJsonObject(jsonObject, "verified");
        code.setCode(codeText);
        code.setUserId(userId);
        code.setUsername(userName);
        code.setIcon(ApiEnvironment.getImageUrl(userHeadPic));
        code.setVerify(VerifiedInfo.fromJson(verifiedObj));
        return code;
    }
}
