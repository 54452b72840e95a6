/*
 * Validates a new signature and saves it through ApiClient.call, handling the reply in an inline
 * callback. A failed reply ends the task. A successful one writes the signature into the account's
 * user model and finishes with the server's message.
 */
package com.m4399.biule.module.user.profile.signature;

import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.util.StringUtils;

import rx.functions.Action1;

public class SignatureEditPresenter extends TaskPresenter<VoidTaskViewInterface, String, Void> {
    @Override
    public void load(String signature) {
        // Whitespace-only input trims to empty and is rejected here, with no request sent; unlike
        // nicknames, no length cap is applied.
        signature = StringUtils.trim(signature);
        if (TextUtils.isEmpty(signature)) {
            failWithResource(R.string.signature_empty);
            return;
        }

        final SignatureSaveApi signatureSaveApi = new SignatureSaveApi(signature);
        // The Observable from ApiClient delivers on the Android main thread, so this callback can
        // end or finish the task and touch the view directly.
        ApiClient.call(signatureSaveApi).subscribe(new Action1<SignatureSaveApi>() {
            @Override
            public void call(SignatureSaveApi response) {
                if (!response.isSuccessOrToast()) {
                    endTask();
                    return;
                }

                boolean isSuccess = response.isOk();
                if (isSuccess) {
                    // 保存新的签名到账号管理器中。
                    String signature = response.getSignature();
                    AccountManager accountManager = AccountManager.getInstance();
                    UserModel user = accountManager.getUser();
                    user.setSignature(signature);
                }

                finishWithMessage(isSuccess, response.getMessage());
            }
        });
    }
}
