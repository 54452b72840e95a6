/*
 * Handles clicks on fight messages. The constructor only sets the type, and a click goes from
 * MessagePresenter.handleMessage through onHandleMessage to handleFight, which picks the screen to
 * open.
 */
package com.m4399.biule.thirdparty.openim.message.fight;

import android.support.v4.app.Fragment;

import com.m4399.biule.module.fight.detail.FightDetailActivity;
import com.m4399.biule.module.fight.imagepage.FightImageDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.content.ContentMessageHandler;
import com.wujilin.doorbell.starter.Starters;

/**
 * The fight message handler.
 */
public class FightMessagePresenter extends ContentMessageHandler<FightMessage> {
    public FightMessagePresenter() {
        setType(Message.TYPE_FIGHT);
    }

    @Override
    protected boolean onHandleMessage(Fragment fragment, FightMessage message) {
        return handleFight(fragment, message);
    }

    protected boolean handleFight(Fragment fragment, FightMessage message) {
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "斗图");
        // Share type 1 (SHARE_TYPE_DETAIL) opens the fight detail screen. Every other value,
        // including SHARE_TYPE_IMAGE, falls to the default branch and opens the image detail
        // screen. Both are given the fight id and started from the fragment.
        switch (message.getShareType()) {
            case FightMessage.SHARE_TYPE_DETAIL:
                FightDetailActivity.start(message.getFightId(), Starters.newStarter(fragment));
                break;
            default:
                FightImageDetailActivity.start(message.getFightId(), Starters.newStarter(fragment));
                break;
        }
        return true;
    }
}
