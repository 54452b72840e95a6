/*
 * Handles taps on joke messages. The constructor sets the "joke" type. onHandleMessage records an
 * analytics event, then opens the picture detail screen for joke type 7 or the joke detail screen
 * for any other type, started from the given fragment with the joke id.
 */
package com.m4399.biule.thirdparty.openim.message.joke;

import android.support.v4.app.Fragment;

import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.content.ContentMessageHandler;
import com.wujilin.doorbell.starter.Starters;

/**
 * 笑话的类型
 */
public class JokeMessageHandler extends ContentMessageHandler<JokeMessage> {
    public JokeMessageHandler() {
        setType("joke");
    }

    @Override
    protected boolean onHandleMessage(Fragment fragment, JokeMessage message) {
        return openDetail(fragment, message);
    }

    protected boolean openDetail(Fragment fragment, JokeMessage message) {
        // The analytics event is logged on every tap, before navigation.
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "笑话");

        // 7 为图片笑话
        if (message.getJokeType() == 7) {
            PictureDetailActivity.start(message.getJokeId(), Starters.newStarter(fragment));
        } else {
            JokeDetailActivity.start(message.getJokeId(), Starters.newStarter(fragment));
        }
        return true;
    }
}
