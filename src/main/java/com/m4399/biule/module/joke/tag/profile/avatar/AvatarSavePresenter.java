/*
 * Uploads a tag's avatar file and announces the result. onCreate reads the tag id and path from
 * the extras, and load sends an authenticated AvatarUploadRequest. On success it shows a toast,
 * posts an AvatarItem to the main bus and then ends the task; on failure it only ends the task.
 */
package com.m4399.biule.module.joke.tag.profile.avatar;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.image.avatar.AvatarItem;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class AvatarSavePresenter extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int tagId;
    private String avatarPath;

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        tagId = extras.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
        avatarPath = extras.getString("com.m4399.biule.extra.JOKE_TAG_AVATAR");
    }

    @Override
    public void load(Void param) {
        ApiManager.requestWithAuth(new AvatarUploadRequest(tagId, avatarPath), true).subscribe(new ApiSubscriber<AvatarUploadRequest>(true) {
            @Override
            public void onSuccess(AvatarUploadRequest request) {
                Biule.showShortToast(R.string.avatar_uploaded);
                // Listeners receive the local file path, not a server URL, paired with the server
                // time taken from the response.
                Buses.postToMainBus(new AvatarItem(avatarPath, request.getServerTime()));
                endTask();
            }

            @Override
            public void onFailure(AvatarUploadRequest request) {
                // Failure also ends the task here, which closes the progress state.
                endTask();
            }
        });
    }
}
