/*
 * Reads and writes the notification flags held in PreferenceHelper. loadContent builds a
 * NotificationSettings on the io scheduler and delivers it on the main thread through
 * handleResult. The two setters persist changes made on the switches.
 */
package com.m4399.biule.module.settings.notification;

import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.advice.NotificationAdvice;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NotificationPresenter extends ContentPresenter<NotificationViewInterface, NotificationSettings> {
    @Override
    protected void loadContent() {
        // Every key defaults to true when it has never been written, so a fresh install shows all
        // switches on. Sound is applied with setSound after construction because the constructor
        // only takes the four notice flags.
        Observable.create(new Observable.OnSubscribe<NotificationSettings>() {
            @Override
            public void call(Subscriber<? super NotificationSettings> s) {
                PreferenceHelper prefs = PreferenceHelper.getInstance();
                boolean funny = prefs.getBoolean("notice_funny", true);
                boolean comment = prefs.getBoolean("notice_comment", true);
                boolean system = prefs.getBoolean("notice_system", true);
                boolean fan = prefs.getBoolean("message.fan.notify", true);
                boolean chatSound = prefs.getBoolean(NotificationSettings.KEY_CHAT_SOUND, true);

                NotificationSettings settings = new NotificationSettings(funny, comment, system, fan);
                settings.setSound(chatSound);
                s.onNext(settings);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationSettings>() {
                    @Override
                    public void call(NotificationSettings settings) {
                        handleResult(settings);
                    }
                });
    }

    /**
     * Applies the change to NotificationAdvice immediately and logs it as the feature parameter of
     * one shared event. It then stores the value under KEY_CHAT_SOUND so the next loadContent
     * shows it.
     */
    public void setChatSoundEnabled(boolean enabled) {
        NotificationAdvice.setSoundEnabled(enabled);

        UmengAnalytics.onEventParameter("action_settings_notification", "feature",
                enabled ? "聊天声音开" : "聊天声音关");
        PreferenceHelper.getInstance().putBoolean(NotificationSettings.KEY_CHAT_SOUND, enabled);
    }

    /**
     * noticeKey should be one of the keys read in loadContent. Otherwise the saved value
     * never shows up on the switch.
     */
    public void setNoticeEnabled(String noticeKey, boolean enabled) {
        PreferenceHelper.getInstance().putBoolean(noticeKey, enabled);
    }
}
