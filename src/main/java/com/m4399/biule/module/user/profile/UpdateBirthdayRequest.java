/*
 * API call to user/updateprofile that sends the encoded birthday as the birthday parameter,
 * written as a decimal string.
 */
package com.m4399.biule.module.user.profile;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class UpdateBirthdayRequest extends JsonApi {
    private int birthdayCode;

    public UpdateBirthdayRequest(int birthdayCode) {
        setPath("user/updateprofile");
        this.birthdayCode = birthdayCode;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("birthday", birthdayCode + "");
    }
}
