/*
 * Settings screen with four notice switches and one chat-sound switch. Switches are looked up in
 * onFindView, and this fragment is attached as their listener in onInitView. onLoaded copies the
 * NotificationSettings produced by NotificationPresenter onto them. A user toggle arrives in
 * onCheckedChanged, which turns it into an analytics event plus a preference write through the
 * presenter.
 */
package com.m4399.biule.module.settings.notification;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class NotificationFragment extends ContentFragment<NotificationViewInterface, NotificationPresenter, NotificationSettings>
        implements CompoundButton.OnCheckedChangeListener, NotificationViewInterface {
    private SwitchButton mFunny;
    private SwitchButton mComment;
    private SwitchButton mSystem;
    private SwitchButton mSound;
    private SwitchButton mFan;

    @Override
    public String getName() {
        return "page.settings.notification";
    }

    @Override
    public int getTitleResource() {
        return R.string.settings_notification;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_settings_notification;
    }

    @Override
    public void onFindView() {
        mFunny = (SwitchButton) findView(R.id.funny);
        mComment = (SwitchButton) findView(R.id.comment);
        mSystem = (SwitchButton) findView(R.id.system);
        mSound = (SwitchButton) findView(R.id.sound);
        mFan = (SwitchButton) findView(R.id.fan);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mFunny.setOnCheckedChangeListener(this);
        mComment.setOnCheckedChangeListener(this);
        mSystem.setOnCheckedChangeListener(this);
        mFan.setOnCheckedChangeListener(this);
        mSound.setOnCheckedChangeListener(this);
    }

    @Override
    public void onLoaded(NotificationSettings loaded) {
        // The sound switch takes its value from the preference stored under KEY_CHAT_SOUND, which
        // the presenter reads alongside the four notice keys.
        mFunny.setChecked(loaded.getFunny(), false);
        mComment.setChecked(loaded.getComment(), false);
        mSystem.setChecked(loaded.getSystem(), false);
        mFan.setChecked(loaded.getFan(), false);
        mSound.setChecked(loaded.getSound(), false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String event;
        String noticeKey;
        // Each notice switch maps to an analytics event for its new state and a preference key;
        // those keys must match the ones loadContent reads. For example, turning the fan switch
        // off logs action_settings_notification_fan_off and writes false under message.fan.notify.
        switch (buttonView.getId()) {
            case R.id.comment:
                event = isChecked ? "action_settings_notification_comment_on"
                        : "action_settings_notification_comment_off";
                noticeKey = "notice_comment";
                break;
            case R.id.fan:
                event = isChecked ? "action_settings_notification_fan_on"
                        : "action_settings_notification_fan_off";
                noticeKey = "message.fan.notify";
                break;
            case R.id.funny:
                event = isChecked ? "action_settings_notification_funny_on"
                        : "action_settings_notification_funny_off";
                noticeKey = "notice_funny";
                break;
            // Sound returns early, so it skips the analytics event and setNoticeEnabled below;
            // setChatSoundEnabled does its own logging and saving.
            case R.id.sound:
                getPresenter().setChatSoundEnabled(isChecked);
                return;
            case R.id.system:
                event = isChecked ? "action_settings_notification_system_on"
                        : "action_settings_notification_system_off";
                noticeKey = "notice_system";
                break;
            // Ids other than the five switches are ignored, so event and noticeKey are never read
            // unassigned.
            default:
                return;
        }
        UmengAnalytics.onEvent(event);
        getPresenter().setNoticeEnabled(noticeKey, isChecked);
    }
}
