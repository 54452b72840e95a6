/*
 * Hosts a single MySubscriptionFragment and passes a user id and nickname to it as extras. The
 * extras come either from the start helpers, which use the Doorbell builder, or from a scheme URI.
 * For a URI, the userId and nickname query parameters are copied into the intent before the base
 * handling runs. The one-argument start uses the current user's info from UserManager.
 */
package com.m4399.biule.module.joke.tag.subscription;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class SubscriptionActivity extends SingleFragmentActivity {

    public SubscriptionActivity() {
        initName("screen.joke.tag.subscription");
    }

    @Override
    public Fragment onCreateFragment() {
        return new MySubscriptionFragment();
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        String userIdString = uri.getQueryParameter("userId");
        String nickname = uri.getQueryParameter("nickname");
        // userId must be a numeric string; otherwise Integer.parseInt throws
        // NumberFormatException, including when the parameter is absent.
        int userId = Integer.parseInt(userIdString);

        intent.putExtra("com.m4399.biule.extra.USER_ID", userId);
        intent.putExtra("com.m4399.biule.extra.USER_NICKNAME", nickname);
        super.onSchemeIntent(intent, uri);
    }

    public static void start(Starter starter) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        start(starter, userInfo.getUserId(), userInfo.getNickname());
    }

    public static void start(Starter starter, int userId, String nickname) {
        Doorbell.with(starter).start(SubscriptionActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", nickname).ring();
    }

    public interface ScreenStarter {
        void startTagSubscription(int userId, String nickname);
    }
}
