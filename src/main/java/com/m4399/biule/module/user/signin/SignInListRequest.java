/*
 * Loads the sign-in page list. Each item is parsed as a JokeModel, and on a refreshable load the
 * sign-in summary in the same result is also parsed into a SignInInfo.
 */
package com.m4399.biule.module.user.signin;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListRequest;

/**
 * 笑话列表请求.
 */
public class SignInListRequest extends ListRequest {
    private SignInInfo signInInfo;

    public SignInListRequest(int page) {
        super(page);
        setPath("list/getSignPage");
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // On any other load this is skipped, and getSignInInfo stays null for this request.
        if (isRefreshable()) {
            signInInfo = SignInInfo.fromJson(result);
        }
        // The sign-in info is parsed before the base class handles the list items.
        super.onResultReceived(result);
    }

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return createItem(object);
    }

    public SceneModel createItem(JsonObject object) {
        return JokeModel.from(object);
    }

    public SignInInfo getSignInInfo() {
        return signInInfo;
    }
}
