/*
 * Handles upgrade messages. The constructor sets the "upgrade" type and a dedicated layout, and
 * createViewHolder uses UpgradeViewHolder. Handling a message casts it to UpgradeMessage and opens
 * the settings screen from the fragment.
 */
package com.m4399.biule.thirdparty.openim.message.upgrade;

import android.support.v4.app.Fragment;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.settings.SettingsActivity;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.MessagePresenter;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolder;
import com.wujilin.doorbell.starter.Starters;

/**
 * 升级消息的类型
 */
public class UpgradeMessageHandler extends MessagePresenter {
    public UpgradeMessageHandler() {
        setType("upgrade");
        setLayoutId(R.layout.app_item_im_chat_upgrade);
    }

    @Override
    protected boolean onHandleMessage(Fragment fragment, Message message) {
        // The cast needs only upgrade messages to be routed here; openSettings does not read the
        // message itself.
        return openSettings(fragment, (UpgradeMessage) message);
    }

    @Override
    public MessageViewHolder createViewHolder(View view) {
        return new UpgradeViewHolder(view);
    }

    protected boolean openSettings(Fragment fragment, UpgradeMessage message) {
        SettingsActivity.start(Starters.newStarter(fragment));
        return true;
    }
}
