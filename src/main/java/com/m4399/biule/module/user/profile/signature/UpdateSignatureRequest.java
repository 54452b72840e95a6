/*
 * Describes the signature update call: a POST to user/updateprofile that carries only the
 * signature parameter. SignaturePresenter builds it after trimming and checking the length.
 */
package com.m4399.biule.module.user.profile.signature;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class UpdateSignatureRequest extends JsonApi {
    private String signature;

    public UpdateSignatureRequest(String signature) {
        this.signature = signature;
    }

    @Override
    public String getPath() {
        return "user/updateprofile";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("signature", signature);
    }
}
