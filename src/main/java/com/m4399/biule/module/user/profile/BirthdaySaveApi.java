package com.m4399.biule.module.user.profile;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * Api of saving birthday of an user.
 */
public class BirthdaySaveApi extends JsonApi {
    private int mBirthday;

    public BirthdaySaveApi(int birthday) {
        mBirthday = birthday;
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
        // Sent as the decimal string of the packed date that ProfilePresenter builds with
        // TimeFormatter.toDateInt. Same endpoint as GenderSaveApi.
        params.put("birthday", "" + mBirthday);
    }
}
