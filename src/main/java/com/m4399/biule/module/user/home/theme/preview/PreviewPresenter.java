/*
 * Drives the cover preview. It reads the image id, URL and unlock power from the launch extras,
 * fills the view from the logged-in user's cached info, and applies the cover on request. Binding
 * sets the avatar, name, theme image, power tip, verify badge and apply button. A successful apply
 * updates the user's cached individuation and posts a ThemeChangedEvent on the secondary bus.
 */
package com.m4399.biule.module.user.home.theme.preview;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.event.Buses;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 封面预览处理类
 */
public class PreviewPresenter extends BasePagePresenter<PreviewViewInterface> {

    /**
     * Keys shared with PreviewActivity.start, which writes the values these keys read.
     */
    protected static final String ARGUMENT_IMAGE_URL = "com.m4399.biule.extra.USER_HOME_IMAGE_URL";
    protected static final String ARGUMENT_IMAGE_ID = "com.m4399.biule.extra.USER_HOME_IMAGE_ID";
    protected static final String ARGUMENT_POWER = "com.m4399.biule.extra.USER_HOME_POWER";

    private int imageId;
    private String url;
    private int power;

    @Override
    public void onNewView(PreviewViewInterface view) {
        bindPreview(view);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        // Missing int extras read as 0 and a missing URL reads as null, which loadTheme treats as
        // having no image.
        imageId = extras.getInt(ARGUMENT_IMAGE_ID);
        url = extras.getString(ARGUMENT_IMAGE_URL);
        power = extras.getInt(ARGUMENT_POWER);
    }

    public void bindPreview(PreviewViewInterface view) {
        getView().showAvatar(UserManager.getInstance().getUserInfo().getAvatarUrl());
        getView().showUserName(UserManager.getInstance().getUsername());

        loadTheme();

        getView().showPower(power);

        loadVerify();
        loadButton();
    }

    private void loadTheme() {
        // An empty or "0" URL gets the bundled default; any other URL is resolved against the API
        // environment before loading.
        if (TextUtils.isEmpty(url) || "0".equals(url)) {
            getView().showDefaultTheme();
        } else {
            getView().showTheme(ApiEnvironment.resolveUrl(url));
        }
    }

    public void loadVerify() {
        VerifiedInfo info = UserManager.getInstance().getUserInfo().getVerify();
        if (info.isVerified()) {
            getView().showVerifyIcon(info.getIconResource());
        }
    }

    public void loadButton() {
        String text;
        // The branches are checked in order, and the user's current cover comes first, so it shows
        // as already set even when it is locked. For another image with power 100 and a faction
        // total of 80, the button is disabled and shows the unlock text; at a total of 100 it is
        // enabled.
        if (UserManager.getInstance().getUserInfo().getIndividuation().getId() == imageId) {
            getView().showButtonEnable(false);
            text = Biule.getStringResource(R.string.already_set);
            getView().showButton(text);
        } else if (UserManager.getInstance().getFactionTotal() < power) {
            getView().showButtonEnable(false);
            text = Biule.getStringResource(R.string.power_unlock_template, power);
            getView().showButton(text);
        } else {
            getView().showButtonEnable(true);
            text = Biule.getStringResource(R.string.immediately_use);
            getView().showButton(text);
        }
    }

    public void setAsCover() {
        UmengAnalytics.onEvent("action_user_home_theme_preview_replace");

        SetCoverRequest request = new SetCoverRequest(imageId);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<SetCoverRequest>() {
            @Override
            public void onSuccess(SetCoverRequest request) {
                Biule.showShortToast(R.string.set_theme_successful);
                getView().showButton(Biule.getStringResource(R.string.already_set));
                getView().showButtonEnable(false);

                // Updates the cached user info so a later loadButton sees this image as current;
                // the unresolved URL is what gets stored.
                UserManager.getInstance().getUserInfo().getIndividuation().setId(imageId);
                UserManager.getInstance().getUserInfo().getIndividuation().setUrl(url);

                ThemeChangedEvent event = new ThemeChangedEvent();
                event.setUrl(url);
                event.setImageId(imageId);
                // The event carries the same raw URL and id that were just stored.
                Buses.postToSecondaryBus(event);
            }

            @Override
            public void showFailure(SetCoverRequest request, String error, boolean needFeedback) {
                // A failure only shows the error text passed in; the button and the cached cover
                // stay unchanged.
                Biule.showShortToast(error.toString());
            }
        });
    }
}
