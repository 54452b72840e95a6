/*
 * Request that sends a new signature to the profile-update endpoint as the signature form field.
 */
package com.m4399.biule.module.user.profile.signature;

import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class SignatureSaveApi extends JsonApi {
    private String mSignature;

    /**
     * Constructor
     *
     * @param signature 个性签名
     */
    public SignatureSaveApi(String signature) {
        super();
        mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String getRequestUrl() {
        return ApiConfig.Api.USER_SIGNATURE_UPDATE;
    }

    @Override
    public int getRequestMethod() {
        // 2 selects the POST branch of ApiClient.buildRequest, so the field travels in the request
        // body.
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("signature", mSignature);
    }
}
