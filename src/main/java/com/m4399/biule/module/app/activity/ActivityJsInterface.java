/*
 * JavaScript bridge exposed to the page as activityInterface, with its config parsed into an
 * ActivityInfo. The share methods post a ShareInfo as a sticky event on the secondary bus, then
 * ask for ShareFragment to be shown. The credit methods post request objects on the main bus, and
 * ActivityPresenter has onEvent handlers for those types.
 */
package com.m4399.biule.module.app.activity;

import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.activity.share.ShareFragment;
import com.m4399.biule.module.app.activity.share.ShareInfo;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.web.JsBridge;
import com.m4399.biule.util.JsonUtils;

public class ActivityJsInterface extends JsBridge<ActivityInfo> {
    public ActivityJsInterface() {
        setName("activityInterface");
    }

    @Override
    protected ActivityInfo parseConfig(String config) {
        return parseActivityData(config);
    }

    protected ActivityInfo parseActivityData(String config) {
        ActivityInfo activityInfo = new ActivityInfo();
        JsonObject activityConfig = JsonUtils.parse(config);
        // An empty config still yields an ActivityInfo, with no color and no share info.
        if (!JsonUtils.isEmpty(activityConfig)) {
            activityInfo
                    .withPrimaryColor(activityConfig)
                    .withShareInfo(activityConfig);
        }
        return activityInfo;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void share(String shareData) {
        JsonObject shareConfig = JsonUtils.parse(shareData);
        // Empty share data posts null rather than skipping the post.
        ShareInfo shareInfo = JsonUtils.isEmpty(shareConfig) ?
                null : ShareInfo.fromJson(shareConfig);
        Buses.postStickyToSecondaryBus(shareInfo);
        showShareFragment();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void share() {
        ActivityInfo activityInfo = getValue();
        // Falls back to null when getValue has nothing.
        ShareInfo shareInfo = activityInfo == null ? null : activityInfo.getShareInfo();
        Buses.postStickyToSecondaryBus(shareInfo);
        showShareFragment();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void signIn() {
        Buses.postToMainBus(new SignInRequest());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void robEgg() {
        Buses.postToMainBus(new EggRequest());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void gainPoint() {
        Buses.postToMainBus(new DailyCreditRequest());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void gainSharePoint() {
        // Unlike share(), this posts and shows nothing when there is no config value.
        if (getValue() != null) {
            Buses.postStickyToSecondaryBus(getValue().getShareInfo());
            showShareFragment();
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void morePointList(String page) {
        // The page string goes into the request as its page parameter.
        Buses.postToMainBus(new MorePointListRequest(page));
    }

    private void showShareFragment() {
        // Uses the same tag as ActivityFragment.showShare.
        Buses.postToMainBus(new ImageViewer(ShareFragment.class, "fragment_activity_share"));
    }
}
