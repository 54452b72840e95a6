/*
 * Reuses the add request's parameters with an empty nickname but posts to my/delAuthorized.
 */
package com.m4399.biule.module.user.profile.login;

public class DeleteAuthorizedRequest extends AddAuthorizedRequest {

    public DeleteAuthorizedRequest(int userFrom, String openId) {
        super(userFrom, openId, "");

        setPath("my/delAuthorized");
    }
}
