/*
 * Pairs the share sheet's view and presenter; the presenter adds a chat action to the shared share
 * calls.
 */
package com.m4399.biule.module.base.video.more;

import com.m4399.biule.app.Contract;
import com.m4399.biule.thirdparty.ShareContract;

public interface VideoMoreContract {
    interface Presenter extends Contract.Presenter<View>, ShareContract.Presenter<View> {
        void onChatClick();
    }

    interface View extends Contract.View {
    }
}
