/*
 * Drives the signature editor. onCreate takes the starting signature from the launch arguments,
 * and attachView shows it. onSignatureChanged compares each edit with that original to toggle
 * save. load() validates the text and sends an UpdateSignatureRequest, and the reply callbacks
 * finish the task with the server's message or end it on a network error.
 */
package com.m4399.biule.module.user.profile.signature;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class SignaturePresenter extends TaskPresenter<SignatureEditViewInterface, String, Void> {
    /**
     * The original signature that edits are compared against; it is set only in onCreate.
     */
    private String signature;

    @Override
    public void attachView(SignatureEditViewInterface view, boolean resume) {
        SignatureEditViewInterface signatureView = view;
        showSignature(signatureView, resume);
    }

    @Override
    public void load(String data) {
        saveSignature(data);
    }

    @Override
    public void onCreate(Bundle data, Bundle savedInstanceState) {
        // Defaults to an empty string so the equals call in onSignatureChanged always has a
        // non-null receiver.
        signature = data.getString(SignatureEditFragment.EXTRA_SIGNATURE, "");
    }

    public void showSignature(SignatureEditViewInterface view, boolean resume) {
        view.onShowSignature(signature);
    }

    public void onSignatureChanged(String signature) {
        // Compares untrimmed text, so adding only a space still counts as a change.
        boolean unchanged = this.signature.equals(signature);
        getView().setSaveClickable(!unchanged);
    }

    public void saveSignature(String signature) {
        UmengAnalytics.onEvent("action_user_profile_signature_save");

        // Trimming runs first, so input made only of whitespace fails as empty. A signature of 40
        // characters passes, while one of 41 fails with text_too_long formatted with 40.
        signature = StringUtils.trim(signature);
        if (TextUtils.isEmpty(signature)) {
            failWithResource(R.string.signature_empty);
            return;
        }
        if (signature.length() > 40) {
            failWithResource(R.string.text_too_long, 40);
            return;
        }

        // Do network request.
        sendSignatureUpdate(signature);
    }

    private void sendSignatureUpdate(final String signature) {
        ApiManager.requestWithAuth(new UpdateSignatureRequest(signature), true)
                .subscribe(new ApiSubscriber<UpdateSignatureRequest>(true) {
                    @Override
                    public void onSuccessFirst(UpdateSignatureRequest request) {
                        // Save it locally.
                        UserManager.getInstance().getUserInfo().setSignature(signature);
                        // Runs in onSuccessFirst, before any reply, so the local signature is already
                        // changed when the request fails.
                        UserManager.getInstance().saveToPreferences(true);
                    }

                    @Override
                    public void onResult(UpdateSignatureRequest request) {
                        // The server's message is passed along for both success and failure.
                        finishWithMessage(request.isSuccess(), request.getMessage());
                    }

                    @Override
                    public void onNetworkError(String error) {
                        endTask();
                    }
                });
    }
}
