/*
 * Sends a profile update carrying only the gender, as a decimal string in the "sex" parameter, to
 * the same endpoint and request method that BirthdaySaveApi uses.
 */
package com.m4399.biule.module.user.profile;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * Api of setting gender of an user.
 */
public class GenderSaveApi extends JsonApi {
    private int mGender;

    public GenderSaveApi(int gender) {
        mGender = gender;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/updateProfile";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("sex", "" + mGender);
    }
}
