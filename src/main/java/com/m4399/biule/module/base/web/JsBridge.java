/*
 * Base for objects exposed to page JavaScript through addJavascriptInterface under getName(). Each
 * exposed method either answers directly from UserManager or turns the call into a bus event; the
 * binding, page and callback events are taken up by onEvent methods in WebPresenter and
 * WebFragment. config stores a value parsed by the subclass hook, and WebFragment reads that value
 * once per URL after the page finishes. callApi runs a request and sends its result back through
 * the secondary bus as a WebCallbackEvent, so the page receives it in the function it named.
 */
package com.m4399.biule.module.base.web;

import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.login.LoginPlaceholder;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.util.JsonUtils;
import com.wujilin.doorbell.Doorbell;

import java.util.Map;

public abstract class JsBridge<T> {
    private String name;
    private T value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JavascriptInterface
    public void config(String json) {
        value = parseConfig(json);
    }

    /**
     * Returns null unless a subclass overrides it, so getValue stays null and the page content
     * reported by WebFragment is null.
     */
    protected T parseConfig(String json) {
        return null;
    }

    public T getValue() {
        return value;
    }

    @JavascriptInterface
    public void alertLogin() {
        Doorbell.ring(SchemeRouter.LOGIN_DOOR);
    }

    @JavascriptInterface
    public boolean isLogin() {
        return UserManager.getInstance().isLogined();
    }

    @JavascriptInterface
    public String getUserInfo(){
        UserManager userManager = UserManager.getInstance();
        // Returns text of the form uid=<id>|loginWay=<way>, which the page has to split itself.
        String info = "uid=" + userManager.getUserId()
                + "|loginWay=" + userManager.getUserInfo().getLoginWay();
        return info;
    }

    @JavascriptInterface
    public void alertAuthorize() {
        Buses.postToMainBus(new LoginPlaceholder());
    }

    @JavascriptInterface
    public void page(String page) {
        Buses.postToMainBus(new PageEvent(page));
    }

    @JavascriptInterface
    public void callApi(final String path, final String callbackName) {
        // Passes an empty JSON object, so the request carries only the endpoint parameter.
        callApi(path, "{}", callbackName);
    }

    @JavascriptInterface
    public void callApi(final String path, String paramsJson, final String callbackName) {
        JsonApi api = new JsonApi() {
            {
                setPath(path);
            }
        };

        JsonObject jsonObject = JsonUtils.parseObject(paramsJson);
        Map<String, String> params = api.getParams();
        // Primitive values become their plain text and other values their JSON text, so
        // {"page":2,"ids":[1]} gives page=2 and ids=[1].
        if (!JsonUtils.isEmpty(jsonObject)) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                JsonElement element = entry.getValue();
                params.put(entry.getKey(), element.isJsonPrimitive() ? element.getAsString() : element.toString());
            }
        }
        // Set after the caller's values, so endpoint is web even if the page passed its own.
        params.put("endpoint", "web");

        ApiManager.request(api).subscribe(new ApiSubscriber<JsonApi>() {
            @Override
            public void onFinish(JsonApi response) {
                // A successful sign-in call also updates the locally held sign-in info from the
                // result object before the page is told.
                if ("user/sign".equals(path) && response.isSuccess()) { // sign
                    JsonObject json = response.getResultJson();
                    json = JsonUtils.getJsonObject(json, "result");
                    SignInInfo signInInfo = SignInInfo.fromJson(json);
                    UserManager.syncSignInInfo(signInInfo);
                }

                // The full response JSON is forwarded whether or not the call succeeded, so the
                // page has to check the outcome itself.
                String result = response.getResultJson().toString();
                Buses.postToSecondaryBus(new WebCallbackEvent(result, callbackName));
            }
        });
    }

    @JavascriptInterface
    public void bindEvent(String jsonArguments) {
        JsonObject jsonObject = JsonUtils.parseObject(jsonArguments);
        Buses.postToMainBus(new JsonBindEvent(jsonObject));
    }

    @JavascriptInterface
    public void bindEvent(String eventName, String callbackName) {
        Buses.postToMainBus(new BindEvent(eventName, callbackName));
    }

    @JavascriptInterface
    public void unbindEvent(String eventName) {
        Buses.postToMainBus(new UnbindEvent(eventName));
    }
}
