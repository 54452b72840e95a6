/*
 * Hosts NicknameEditFragment as its only fragment. start launches it with the tag id and the
 * current nickname as extras under request code 11, distinct from the intro editor's 12, so the
 * caller can tell the two results apart.
 */
package com.m4399.biule.module.joke.tag.profile.nickname;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class NicknameEditActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.tag.profile.nickname";
    }

    @Override
    public Fragment onCreateFragment() {
        return new NicknameEditFragment();
    }

    public static void start(Starter starter, int tagId, String nickname) {
        Doorbell.with(starter)
                .start(NicknameEditActivity.class)
                .extra("com.m4399.biule.extra.JOKE_TAG_ID", tagId)
                .extra("com.m4399.biule.extra.JOKE_TAG_NICKNAME", nickname)
                .requestCode(11)
                .ring();
    }

    public interface ScreenStarter {
        void startNicknameEdit(int tagId, String nickname);
    }
}
