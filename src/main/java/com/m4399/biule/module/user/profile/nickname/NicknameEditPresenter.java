/*
 * Validates a new nickname and saves it in two steps. load trims and checks the name, then posts a
 * NicknameSaveApi to the request bus. The server's answer arrives in onEventMainThread, which
 * stores the new name on the account user when the save succeeds and then ends the task.
 */
package com.m4399.biule.module.user.profile.nickname;

import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.util.StringUtils;

public class NicknameEditPresenter extends TaskPresenter<VoidTaskViewInterface, String, Void> {
    @Override
    public void load(String nickname) {
        // Trimming first means input of only spaces counts as empty, and the 15-character limit
        // counts trimmed UTF-16 units.
        nickname = StringUtils.trim(nickname);
        if (TextUtils.isEmpty(nickname)) {
            failWithResource(R.string.nickname_empty);
            return;
        }

        if (nickname.length() > 15) {
            failWithResource(R.string.nickname_invalid);
            return;
        }

        NicknameSaveApi nicknameSaveApi = new NicknameSaveApi(nickname);
        BusManager.getRequestBus().post(nicknameSaveApi);
    }

    public void onEventMainThread(NicknameSaveApi response) {
        if (!response.isSuccessOrToast()) {
            endTask();
            return;
        }

        // A name already taken on the server fails the task with its own message, and the account
        // user is left unchanged.
        if (response.isNicknameExist()) {
            failWithResource(R.string.nickname_exist);
            return;
        }

        boolean isSuccess = response.isOk();
        if (isSuccess) {
            // 保存新的用户名到账号管理器中。
            String username = response.getUsername();
            AccountManager accountManager = AccountManager.getInstance();
            UserModel user = accountManager.getUser();
            user.setUsername(username);
            accountManager.setUser(user);
        }

        finishWith(isSuccess, null);
    }
}
