/*
 * Pairs the notification row view with its presenter. The view adds subtitle, time, target image
 * and content text to the user-info item view, and the presenter binds MessageItem data and
 * handles taps on the user.
 */
package com.m4399.biule.module.message;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.module.user.UserContract;
import com.m4399.biule.module.user.UserInfoItemView;

public interface MessageItemContract {

    interface View extends ItemView, UserInfoItemView {

        void showSubtitle(String text);

        void showTime(TimeRange time);

        void showTargetImage(String image);

        void showContentText(String text, String drawableName);
    }

    interface Presenter extends ItemPresenterInterface<View, MessageItem>, UserContract.Presenter {

    }
}
