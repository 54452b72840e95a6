/*
 * Validates and submits a new nickname. load() forwards the fragment's text to saveNickname, which
 * trims it and rejects names that are empty or longer than 15 characters. It then sends an
 * UpdateNicknameRequest, and handleUpdateResult turns the reply into a task end, failure or
 * finish, storing the name in the local user info on success.
 */
package com.m4399.biule.module.user.profile.nickname;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class NicknamePresenter extends TaskPresenter<VoidTaskViewInterface, String, Void> {
    @Override
    public void load(String data) {
        saveNickname(data);
    }

    public void saveNickname(String nickname) {
        UmengAnalytics.onEvent("action_user_profile_nickname_save");

        // Trimming runs before both checks, so "  abc  " becomes "abc" (length 3) and passes,
        // while input made only of spaces counts as empty.
        nickname = StringUtils.trim(nickname);
        if (nickname == null || nickname.length() == 0) {
            failWithResource(R.string.nickname_empty);
            return;
        }

        // A name of 15 characters passes; one of 16 fails with nickname_invalid.
        if (nickname.length() > 15) {
            failWithResource(R.string.nickname_invalid);
            return;
        }

        // Do network request.
        ApiManager.request(new UpdateNicknameRequest(nickname))
                .subscribe(new ApiSubscriber<UpdateNicknameRequest>() {
                    @Override
                    public void onFinish(UpdateNicknameRequest request) {
                        handleUpdateResult(request);
                    }
                });
    }

    private void handleUpdateResult(UpdateNicknameRequest request) {
        // An invalid reply ends the task without reporting either success or failure.
        if (!request.isValid()) {
            endTask();
            return;
        }

        if (request.isNicknameTaken()) {
            failWithResource(R.string.nickname_exist);
            return;
        }

        boolean success = request.isSuccess();
        if (success) {
            // The request keeps the trimmed value that was sent, so this is the name the server
            // accepted.
            String nickname = request.getNickname();

            // Save it locally.
            UserManager manager = UserManager.getInstance();
            manager.getUserInfo().setNickname(nickname);
            manager.saveAndNotify();
        }
        // Reached for both outcomes once the reply is valid and the name is not taken; only
        // success updates local data first.
        finishWith(success, null);
    }
}
