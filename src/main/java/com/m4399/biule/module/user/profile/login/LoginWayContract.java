/*
 * Contract between the linked-accounts screen and its presenter. The view shows bound state for
 * each account kind and the unbind dialogs. The presenter adds unbind handling on top of content
 * loading, game box login and third-party auth callbacks.
 */
package com.m4399.biule.module.user.profile.login;

import com.m4399.biule.app.Contract;
import com.m4399.biule.module.base.content.ContentContract;
import com.m4399.biule.module.user.gamebox.GameboxLoginContract;
import com.m4399.biule.thirdparty.AuthContract;

public interface LoginWayContract {
    interface View extends ContentContract.View<LoginWayModel>, SetWayView {
        void showQqBound(boolean bound, String nickname);

        void showGameboxBound(boolean bound, String nickname);

        void showWechatBound(boolean bound, String nickname);

        void showWeiboBound(boolean bound, String nickname);

        /**
         * nameRes is a string resource for the account's name, formatted into the dialog message.
         */
        void showCannotUnbindCurrentAccount(int nameRes);

        void showUnbindConfirmDialog(int nameRes);

        void showCannotUnbindPrimaryAccount();
    }

    interface SetWayView extends Contract.View {
        void setLoginWay(int wayRes);
    }

    interface Presenter extends ContentContract.Presenter<View>, GameboxLoginContract.Presenter<View>, AuthContract.Presenter<View> {
        void onUnbindClick();
    }

}
