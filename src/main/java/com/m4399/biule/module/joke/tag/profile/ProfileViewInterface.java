/*
 * View contract for the tag profile screen. The two ScreenStarter parents add the nickname and
 * introduction edit launchers, which ProfileFragment implements alongside these display and
 * avatar-save calls.
 */
package com.m4399.biule.module.joke.tag.profile;

import com.m4399.biule.app.ViewInterface;
import com.m4399.biule.module.joke.tag.profile.intro.IntroEditActivity;
import com.m4399.biule.module.joke.tag.profile.nickname.NicknameEditActivity;

public interface ProfileViewInterface extends ViewInterface,
        IntroEditActivity.ScreenStarter,
        NicknameEditActivity.ScreenStarter {

    void showSubscriberNickname(String name);

    void showIntroduction(String text);

    void showTagIcon(String url);

    void saveAvatar(int tagId, String uri);

}
