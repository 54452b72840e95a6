/*
 * Runs the avatar upload for AvatarUploadFragment. onCreate reads the image path from the fragment
 * arguments, and load sends it as an authenticated multipart request. On success, the user info
 * from UserManager gets the new avatar and icon and is saved. An AvatarItem with the local path
 * and the server time is posted on the main bus, and the task succeeds. Server failures and
 * network errors both end the task with a message.
 */
package com.m4399.biule.module.user.profile.avatar;

import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.image.avatar.AvatarItem;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class AvatarUploadPresenter extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    /**
     * Read from the fragment arguments in onCreate and used by load to build the request.
     */
    private String avatarPath;

    @Override
    public void onCreate(Bundle bundle, Bundle savedInstance) {
        avatarPath = bundle.getString("com.m4399.biule.extra.USER_AVATAR");
    }

    @Override
    public void load(Void data) {
        AvatarUploadRequest request = new AvatarUploadRequest(avatarPath);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<AvatarUploadRequest>() {
            @Override
            public void onSuccess(AvatarUploadRequest result) {
                // getAvatar returns the path the request was built with, while getIcon comes from
                // the server reply.
                String avatar = result.getAvatar();
                UserManager userManager = UserManager.getInstance();
                UserInfo userInfo = userManager.getUserInfo();
                userInfo.setAvatarUrl(avatar);
                userInfo.setIcon(result.getIcon());
                userManager.saveAndNotify();

                Buses.postToMainBus(new AvatarItem(avatarPath, result.getServerTime()));

                succeed();
            }

            @Override
            public void onFailure(AvatarUploadRequest result) {
                failWith(result.getMessage());
            }

            @Override
            public void onNetworkError(String message) {
                failWith(message);
            }
        });
    }
}
