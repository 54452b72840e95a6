/*
 * Declares the chat top bar's blacklist flow: the presenter reacts to the button and to the
 * confirm answer, and the view shows the dialog, progress, button state and emotion guide.
 */
package com.m4399.biule.module.im.chat.navigation;

import com.m4399.biule.app.Contract;

public interface ChatNavigationContract {
    interface Presenter extends Contract.Presenter<View> {
        void onBlackClick();

        void onAddBlackConfirmClick();
    }

    interface View extends Contract.View {
        void showAddBlackConfirm();
        void setProgressVisible(boolean visible);
        void setBlackVisible(boolean visible);
        void setBlackText(int stringRes);

        void showEmotionGuide();
    }
}
