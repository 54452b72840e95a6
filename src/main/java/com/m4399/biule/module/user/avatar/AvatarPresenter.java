/*
 * Drives the avatar page. On attach it pushes the signed-in user's icon and cover URL to the view.
 * It turns each button click into an analytics event plus a router call, and chains a gallery pick
 * into an image crop and a crop result into an upload dialog. It refreshes the images when
 * AvatarItem or PendantEvent events arrive.
 */
package com.m4399.biule.module.user.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.m4399.biule.module.base.image.avatar.AvatarItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.UserSummary;
import com.m4399.biule.module.user.individuation.pendant.preview.PendantEvent;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class AvatarPresenter extends BasePagePresenter<AvatarContract.View> implements AvatarContract.Presenter {

    /**
     * Cover URL captured once in onCreate and shown as the headgear on each attach.
     */
    private String headgearUrl;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        headgearUrl = UserManager.getInstance().getUserInfo().getCoverUrl();
    }

    @Override
    public void attachView(AvatarContract.View view, boolean restored) {
        UserSummary userInfo = UserManager.getInstance().getUserInfo().getEntity();
        getView().showAvatar(ApiEnvironment.getImageUrl(userInfo.getIcon()));
        getView().showHeadgear(headgearUrl);
    }

    @Override
    public void onModifyClick() {
        UmengAnalytics.onEvent("action_user_avatar_modify");

        getRouter().startGallery();
    }

    @Override
    public void onSettingsClick() {
        UmengAnalytics.onEvent("action_user_avatar_setting");

        getRouter().startPendant();
    }

    @SuppressWarnings("unused")
    public void onEvent(AvatarItem item) {
        // The item's name goes to the view as is, without the ApiEnvironment.getImageUrl step that
        // attachView applies to the stored icon.
        String avatarUrl = item.getName();
        getView().showAvatar(avatarUrl);
    }

    @Override
    protected void onActivityResultOk(int requestCode, Intent data) {
        // Request code 1 hands the gallery result's image URI to the crop screen; code 4 passes
        // the returned data URI, as a string, to the upload dialog. A null Intent skips either
        // step, and other codes are ignored.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri uri = GalleryResultHandler.getImageUri(data);
                    getRouter().startImageCrop(uri);
                }
                break;
            case 4:
                if (data != null) {
                    String avatarFilePath = data.getData().toString();
                    getRouter().showUploadAvatarDialog(avatarFilePath);
                }
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(PendantEvent e) {
        getView().showHeadgear(UserManager.getInstance().getUserInfo().getCoverUrl());
    }
}
