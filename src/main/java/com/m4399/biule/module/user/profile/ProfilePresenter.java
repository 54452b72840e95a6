/*
 * Loads the current user's profile into the view and carries out each edit the view asks for. A
 * tap logs an analytics event, then opens a router screen, a dialog fragment or the image viewer.
 * Results come back through onActivityResultOk or through onEvent handlers for picked dates,
 * genders and avatars. Birthday and gender go to user/updateprofile and reach profileModel, the
 * shared UserInfo and the view only after the request finishes. Every handler uses profileModel,
 * which is set in loadContent, so content must have loaded first.
 */
package com.m4399.biule.module.user.profile;

import android.content.Intent;
import android.net.Uri;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.gender.GenderEvent;
import com.m4399.biule.module.base.gender.GenderFragment;
import com.m4399.biule.module.base.image.avatar.AvatarItem;
import com.m4399.biule.module.base.time.DateFragment;
import com.m4399.biule.module.base.time.PickedDate;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.profile.avatar.AvatarUploadFragment;
import com.m4399.biule.module.user.profile.login.LoginWayContract;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.TimeFormatter;

public class ProfilePresenter extends ContentPresenter<ProfileViewInterface, ProfileModel> {
    /**
     * Shared by all handlers; null until loadContent runs.
     */
    private ProfileModel profileModel;

    @Override
    protected void loadContent() {
        // Rebuilt from the current UserManager user each time the content is loaded, then
        // passed to handleResult.
        profileModel = ProfileModel.fromUserInfo(UserManager.getInstance().getUserInfo());
        handleResult(profileModel);

        // The login way is not part of ProfileModel, so it is pushed to the view separately after
        // the content.
        showLoginWay(getView());
    }

    /**
     * Static and typed to SetWayView, so any view of that contract can be passed. Maps the user's
     * loginWay code to a label: 2 gives gamebox_login_way, 3 wechat_login_way, 4 weibo_login_way,
     * and any other value falls back to qq_login_way.
     */
    public static void showLoginWay(LoginWayContract.SetWayView view) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        int loginWay = userInfo.getLoginWay();
        int text;
        switch (loginWay) {
            case 2:
                text = R.string.gamebox_login_way;
                break;
            case 3:
                text = R.string.wechat_login_way;
                break;
            case 4:
                text = R.string.weibo_login_way;
                break;
            default:
                text = R.string.qq_login_way;
                break;
        }
        view.setLoginWay(text);
    }

    @Override
    public void onActivityResultOk(int requestCode, final Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    final Uri uri = GalleryResultHandler.getImageUri(data);
                    getRouter().startImageCrop(uri);
                }
                break;
            case 5:
                String nickname = data.getStringExtra("com.m4399.biule.extra.USERNAME");
                profileModel.setNickname(nickname);
                getView().onNicknameChanged(nickname);
                break;
            case 4:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    showFragment(AvatarUploadFragment.newInstance(selectedImage.toString()), "fragment_task_upload_avatar");
                }
                break;
            case 7:
                String signature = data.getStringExtra("com.m4399.biule.extra.SIGNATURE");
                profileModel.setSignature(signature);
                getView().onSignatureChanged(signature);
                break;
        }
    }

    public void pickAvatar() {
        UmengAnalytics.onEvent("action_user_profile_avatar_pick");
        getRouter().startGallery();
    }

    public void previewAvatar() {
        UmengAnalytics.onEvent("action_user_profile_avatar");
        // Uses the URL in profileModel, which onEvent(AvatarItem) updates after a new avatar
        // arrives.
        ImageViewer.showImagePreview(profileModel.getAvatarUrl(), true);
    }

    public void editNickname() {
        UmengAnalytics.onEvent("action_user_profile_nickname");
        getRouter().startNicknameEdit();
    }

    public void editSignature() {
        UmengAnalytics.onEvent("action_user_profile_signature");
        getRouter().startSignatureEdit();
    }

    public void editGender() {
        UmengAnalytics.onEvent("action_user_profile_gender");
        // The gender dialog is created with the current code, and the choice returns as a
        // GenderEvent.
        showFragment(GenderFragment.newInstance(profileModel.getGenderCode()), "fragment_gender");
    }

    public void editBirthday() {
        UmengAnalytics.onEvent("action_user_profile_birthday");
        // The date picker is created with the stored birthday code, and the picked date returns as
        // a PickedDate event.
        DateFragment dateFragment = DateFragment.newInstance(profileModel.getBirthdayCode());
        Buses.postToMainBus(new ImageViewer(dateFragment, "fragment_date_birthday"));
    }

    /**
     * Encodes the picked date the same way ProfileModel.setBirthday does. The model, the shared
     * UserInfo and the view change only in onFinish. onFailureFirst shows a toast with the server
     * message.
     */
    public void onEvent(PickedDate pickedDate) {
        UmengAnalytics.onEvent("action_user_profile_birthday_pick");
        final int year = pickedDate.getYear();
        final int month = pickedDate.getMonth();
        final int day = pickedDate.getDay();
        final int birthdayCode = TimeFormatter.toDateInt(year, month, day);
        UpdateBirthdayRequest api = new UpdateBirthdayRequest(birthdayCode);
        ApiManager.requestWithAuth(api, true).subscribe(new ApiSubscriber<UpdateBirthdayRequest>() {
            @Override
            public void onFinish(UpdateBirthdayRequest api) {
                profileModel.setBirthdayCode(birthdayCode);
                UserManager.getInstance().getUserInfo().setBirthday(birthdayCode);
                // Must run before onBirthdayChanged, which reads the fresh texts back from the
                // model.
                profileModel.updateBirthdayTexts(year, month, day);
                getView().onBirthdayChanged(profileModel.getBirthdayText(), profileModel.getZodiac());
            }

            @Override
            public void onFailureFirst(UpdateBirthdayRequest api) {
                getView().showShortToast(R.string.birthday_saved_failure, api.getMessage());
            }
        });
    }

    public void onEvent(GenderEvent genderEvent) {
        UmengAnalytics.onEvent("action_user_profile_gender_pick");
        final int gender = genderEvent.getGender();
        UpdateGenderRequest api = new UpdateGenderRequest(gender);
        ApiManager.requestWithAuth(api, true).subscribe(new ApiSubscriber<UpdateGenderRequest>() {

            @Override
            public void onFinish(UpdateGenderRequest api) {
                UserManager.getInstance().getUserInfo().setSex(gender);
                // setGenderCode refreshes the display name, which the view then reads back through
                // getGender.
                profileModel.setGenderCode(gender);
                getView().onGenderChanged(profileModel.getGender());
            }

            @Override
            public void onFailureFirst(UpdateGenderRequest api) {
                // The toast formats the server's message into gender_saved_failure.
                getView().showShortToast(R.string.gender_saved_failure, api.getMessage());
            }
        });
    }

    /**
     * The event's name is taken as the new avatar URL. No request is made here, and the shared
     * UserInfo is not changed.
     */
    public void onEvent(AvatarItem avatarItem) {
        String avatarUrl = avatarItem.getName();
        profileModel.setAvatarUrl(avatarUrl);
        getView().onAvatarChanged(avatarUrl);
    }

    public void editLoginWay() {
        UmengAnalytics.onEvent("action_user_profile_login_way");
        getRouter().startLoginWay();
    }
}
