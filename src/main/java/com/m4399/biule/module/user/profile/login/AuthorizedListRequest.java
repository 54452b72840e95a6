/*
 * Paged request to my/getMyAuthorized that turns each JSON item into a LoginAccount through
 * LoginAccount.fromJson, giving LoginWayPresenter the list of linked accounts.
 */
package com.m4399.biule.module.user.profile.login;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;

public class AuthorizedListRequest extends PagedRequest<LoginAccount> {

    public AuthorizedListRequest() {
        setPath("my/getMyAuthorized");
    }

    @Override
    public LoginAccount parseItem(JsonObject jsonObject) {
        return parseAccounts(jsonObject);
    }

    public LoginAccount parseAccounts(JsonObject item) {
        return LoginAccount.fromJson(item);
    }
}
