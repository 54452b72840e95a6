package com.m4399.biule.module.fight.home;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FightHomeActivity extends SingleFragmentActivity {
    @NonNull
    @Override
    public Fragment onCreateFragment() {
        return new FightHomeFragment();
    }

    @Override
    public String getName() {
        return "screen.fight.home";
    }

    /**
     * Scheme entry. The "id" query parameter and the current user ID go to StringUtils.parseInt,
     * which falls back to the user ID; the result becomes the user ID extra.
     */
    @Override
    protected void onSchemeIntent(@NonNull Intent intent, @NonNull Uri uri) {
        // Only the user ID is set on this path; no nickname extra is added.
        intent.putExtra("com.m4399.biule.extra.USER_ID",
                StringUtils.parseInt(uri.getQueryParameter("id"), UserManager.getInstance().getUserInfo().getUserId()));
    }

    /**
     * These extra keys are the same ones FightHomeFragment reads as arguments.
     */
    public static void start(Starter starter, int userId, String userNickname) {
        Doorbell.with(starter)
                .start(FightHomeActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", userNickname)
                .ring();
    }
}
