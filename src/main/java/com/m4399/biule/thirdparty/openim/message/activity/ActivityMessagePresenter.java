/*
 * Handles clicks on activity invitations. The constructor sets the activity type used for
 * matching, and a click cast through handleMessage reaches handleInvite, which logs the chat
 * feature event and routes to the message link.
 */
package com.m4399.biule.thirdparty.openim.message.activity;

import android.support.v4.app.Fragment;

import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.content.ContentMessageHandler;

/**
 * The message handler implements for activity invite message.
 */
public class ActivityMessagePresenter extends ContentMessageHandler<ActivityMessage> {
    public ActivityMessagePresenter() {
        setType(Message.TYPE_ACTIVITY);
    }

    @Override
    protected boolean onHandleMessage(Fragment fragment, ActivityMessage message) {
        ActivityMessage activityMessage = message;
        return handleInvite(fragment, activityMessage);
    }

    protected boolean handleInvite(Fragment fragment, ActivityMessage message) {
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "活动");
        // getUrl substitutes the default link when the message has none, so routing gets that
        // instead of an empty string.
        SchemeRouter.route(fragment.getContext(), message.getUrl());
        return true;
    }
}
