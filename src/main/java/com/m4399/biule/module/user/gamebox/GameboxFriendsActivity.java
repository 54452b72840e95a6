package com.m4399.biule.module.user.gamebox;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class GameboxFriendsActivity extends SingleFragmentActivity {
    public GameboxFriendsActivity() {
        initName("screen.user.gamebox.friends");
        initRequireLogin(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new GameboxFriendsFragment();
    }
}
