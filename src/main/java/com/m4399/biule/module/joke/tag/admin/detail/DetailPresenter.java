/*
 * Drives giving up tag-admin status for the signed-in user. onCreate caches the user's tag cell
 * for the confirm text, and attachView fills the avatar, verify badge and give-up label from
 * UserManager. confirmGiveUp logs an event and asks the view for a dialog. load runs when the task
 * starts: it logs a confirm event and sends GiveUpRequest with auth. On success it shows a toast,
 * clears the current tag and dismisses the view, and onFinish ends the task.
 */
package com.m4399.biule.module.joke.tag.admin.detail;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class DetailPresenter extends TaskPresenter<DetailViewInterface, Void, Void> {
    /**
     * Set in onCreate and read by confirmGiveUp, so onCreate must have run before a confirm.
     */
    private TagCellModel tagModel;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        tagModel = userInfo.getTagCell();
    }

    @Override
    public void attachView(DetailViewInterface view, boolean firstAttach) {
        super.attachView(view, firstAttach);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Runs on every attach, not only the first, so a re-attached view is filled again.
        view.showAvatar(userInfo.getAvatarUrl());

        VerifiedInfo verifiedInfo = userInfo.getVerify();
        view.showVerify(verifiedInfo.isVerified(), verifiedInfo.getIconResource());
        // Reads the tag cell again from the current user info rather than from tagModel.
        view.setGiveUp(Biule.getStringResource(R.string.give_up_tag_admin_template, userInfo.getTagCell().getTagName()));
    }

    @Override
    public void load(Void input) {
        UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "确认放弃");
        ApiManager.requestWithAuth(new GiveUpRequest(), true).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccessFirst(BaseApi api) {
                handleSuccess((GiveUpRequest) api);
            }

            @Override
            public void onFinish(BaseApi api) {
                handleFailure((GiveUpRequest) api);
            }

            private void handleSuccess(GiveUpRequest request) {
                // Toast, clearing the current tag, then dismissing the view, all on the first
                // success callback.
                getView().showShortToast(R.string.give_up_done);

                UserManager.clearCurrentTag();

                getView().dismiss();
            }

            private void handleFailure(GiveUpRequest request) {
                // Called from onFinish, so the task ends there; the request argument is not read.
                endTask();
            }
        });
    }

    public void confirmGiveUp() {
        UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "放弃");
        // The cached tag's name is formatted into the confirm message.
        String content = Biule.getStringResource(R.string.give_up_tag_admin_confirm, tagModel.getTagName());
        getView().showGiveUpDialog(content);
    }
}
