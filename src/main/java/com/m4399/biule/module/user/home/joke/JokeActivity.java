/*
 * Hosts JokeFragment to show one user's jokes, and offers two ways in: a scheme link whose id and
 * name query parameters become the user id and nickname extras, or the static start methods, which
 * set those extras directly.
 */
package com.m4399.biule.module.user.home.joke;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class JokeActivity extends SingleFragmentActivity {
    public JokeActivity() {
        super();
        initName("screen.user.home.joke");
    }

    @Override
    public Fragment onCreateFragment() {
        return new JokeFragment();
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        String id = uri.getQueryParameter("id");
        String nickname = uri.getQueryParameter("name");
        // The id query string is converted with StringUtils.toInt, and the extras use the same
        // keys that JokePresenter reads in onCreate.
        intent.putExtra("com.m4399.biule.extra.USER_ID", StringUtils.toInt(id));
        intent.putExtra("com.m4399.biule.extra.USER_NICKNAME", nickname);
    }

    /**
     * Start to my joke page.
     *
     * @param starter Starter.
     */
    public static void start(Starter starter, String nickname) {
        // Uses the logged-in user's id and routes through SchemeRouter.LOGIN_DOOR, unlike the
        // overload that takes an explicit user id, which attaches no door.
        int userId = UserManager.getInstance().getUserId();
        Doorbell.with(starter)
                .start(JokeActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", nickname)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    /**
     * Start to joke page by user id.
     *
     * @param starter Starter.
     * @param userId  User id.
     */
    public static void start(Starter starter, int userId, String nickname) {
        Doorbell.with(starter)
                .start(JokeActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", nickname)
                .ring();
    }
}
