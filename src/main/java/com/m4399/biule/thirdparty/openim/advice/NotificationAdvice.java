/*
 * Customizes IM notifications: the app name, sound file, small icon, a sound switch and the intent
 * used when a notification is tapped. The sound switch is a static field shared by every instance.
 * It is read from preferences when the class loads and changed later only through setSoundEnabled.
 * A tap opens PrivateChatActivity, or LaunchActivity first when MainActivity is not marked as
 * launched.
 */
package com.m4399.biule.thirdparty.openim.advice;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.launch.LaunchActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.thirdparty.openim.OpenImManager;

/**
 * 消息通知的定制
 */
public class NotificationAdvice extends IMNotification {
    /**
     * Changes only the in-memory flag. The "im.chat.sound" preference is not written here, so the
     * next process starts from the stored value.
     */
    public static void setSoundEnabled(boolean soundEnabled) {
        mSoundEnabled = soundEnabled;
    }

    /**
     * 是否允许声音，初始值取自偏好设置
     */
    private static boolean mSoundEnabled = PreferenceHelper.getInstance().getBoolean("im.chat.sound", true);

    public NotificationAdvice(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 通知中显示的应用名
     */
    @Override
    public String getAppName() {
        return "Biu~biu~biu~";
    }

    /**
     * 通知的声音文件，返回资源ID
     */
    @Override
    public int getNotificationSoundResId() {
        return R.raw.biu;
    }

    /**
     * 设置收到新消息时是否需要声音
     */
    @Override
    public boolean needSound(YWConversation conversation, YWMessage message) {
        // Gives the same answer for every conversation and message, so sound can only be switched
        // on or off as a whole.
        return mSoundEnabled;
    }

    /**
     * 设置Notification的小图标的资源ID
     */
    @Override
    public int getNotificationIconResID() {
        return R.drawable.app_icon_launcher;
    }

    /**
     * 收到新消息，设置Notification的Intent，当用户点击Notification后的响应
     */
    @Override
    public Intent getCustomNotificationIntent(Intent intent, YWConversation conversation,
                                              YWMessage message, int notificationId) {
        // Retargets the SDK's intent to PrivateChatActivity. It copies the user id from the
        // intent's own extraUserId extra into the USER_ID extra and adds the conversation name as
        // the nickname.
        intent.setClass(Biule.getContext(), PrivateChatActivity.class);
        intent.putExtra("com.m4399.biule.extra.USER_NICKNAME", OpenImManager.getConversationName(conversation));
        intent.putExtra("com.m4399.biule.extra.USER_ID", intent.getStringExtra("extraUserId"));

        // 此外，需要检测应用是否启动，以便于点击通知栏时启动应用
        if (!MainActivity.isLaunched()) {
            // When MainActivity is not marked as launched, the chat intent is passed to
            // LaunchActivity.getStartIntent and its result is returned instead.
            intent = LaunchActivity.getStartIntent(intent);
        }
        return intent;
    }
}
