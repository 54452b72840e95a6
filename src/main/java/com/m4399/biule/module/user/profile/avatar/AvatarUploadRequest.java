/*
 * Multipart request that posts one image file to user/updateicon under the field userIcon and
 * keeps the user_icon value from the JSON reply.
 */
package com.m4399.biule.module.user.profile.avatar;

import com.google.gson.JsonObject;
import com.m4399.biule.file.MultipartRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class AvatarUploadRequest extends MultipartRequest {
    private String icon;
    private String avatar;

    public AvatarUploadRequest(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getPath() {
        return "user/updateicon";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        addFile("userIcon", avatar);
    }

    @Override
    protected void onResult(JsonObject result) {
        // icon stays null until onResult runs, so read getIcon only after the response arrives.
        icon = JsonUtils.getString(result, "user_icon");
    }

    public String getIcon() {
        return icon;
    }
}
