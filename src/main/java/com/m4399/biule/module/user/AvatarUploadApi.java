/*
 * Upload request that sends the local image at the given path as the form file "userIcon" to the
 * icon-update endpoint.
 */
package com.m4399.biule.module.user;

import com.m4399.biule.network.UploadApi;

import java.util.Map;

/**
 * 头像上传.
 */
public class AvatarUploadApi extends UploadApi {
    private String mFilepath;

    public AvatarUploadApi(String filepath) {
        mFilepath = filepath;
    }

    /**
     * 获取本地图像路径.
     *
     * @return 本地图像路径
     */
    public String getFilepath() {
        return mFilepath;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/updateIcon";
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // The params map is left unchanged; the file registered through addUploadFile is the only
        // data added.
        addUploadFile("userIcon", mFilepath);
    }
}
