/*
 * API call to user/updateprofile that posts the gender code as the sex parameter. Unlike
 * UpdateBirthdayRequest, it takes its path and POST method from overridden getters rather than
 * from setPath.
 */
package com.m4399.biule.module.user.profile;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class UpdateGenderRequest extends JsonApi {
    private int gender;

    public UpdateGenderRequest(int gender) {
        this.gender = gender;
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
    public void fillParams(Map<String, String> result) {
        result.put("sex", gender + "");
    }
}
