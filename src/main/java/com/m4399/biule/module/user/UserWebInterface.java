/*
 * Lets JavaScript in a web page trigger a sign-in request. On the response, the app's sign-in
 * state is updated if the request succeeded, and the result JSON is posted back to the page as a
 * WebCallbackEvent.
 */
package com.m4399.biule.module.user;

import android.webkit.JavascriptInterface;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.web.JsBridge;
import com.m4399.biule.module.base.web.WebCallbackEvent;
import com.m4399.biule.module.user.signin.SignInRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

/**
 * 用户相关的网页本地交互接口
 */
public class UserWebInterface extends JsBridge<Void> {
    public UserWebInterface() {
        setName("userInterface");
    }

    @JavascriptInterface
    public void signIn() {
        ApiManager.request(new SignInRequest()).subscribe(new ApiSubscriber<SignInRequest>() {
            @Override
            public void onResult(SignInRequest request) {
                // Sign-in info is synced only on success, but the result below is posted to the
                // page either way, so the page also sees failures.
                if (request.isSuccess()) {
                    UserManager.syncSignInInfo(request.getInfo());
                }

                // 把签到结果回传给网页
                String json = request.getResultJson().toString();
                Buses.postToSecondaryBus(new WebCallbackEvent(json, "onSignInResult"));
            }
        });
    }
}
