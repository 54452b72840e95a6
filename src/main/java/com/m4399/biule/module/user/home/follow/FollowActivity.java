package com.m4399.biule.module.user.home.follow;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.LoginRequiredDoor;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Follow list screen.
 */
public class FollowActivity extends SingleFragmentActivity {
    /**
     * start(starter) passes -1 instead, marking a start without this request code.
     */
    public static final int REQUEST_CODE_CHAT = 1;

    public FollowActivity() {
        initName("screen.user.home.follow");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FollowFragment();
    }

    /**
     * Start follow list with own user info.
     *
     * @param starter the activity to ring the door.
     */
    public static void start(Starter starter) {
        // -1 means no specific request code, unlike startChat.
        start(starter, -1);
    }

    public static void startChat(Starter starter) {
        start(starter, REQUEST_CODE_CHAT);
    }

    public static void start(Starter starter, int requestCode) {
        UserManager userManager = UserManager.getInstance();
        // Id and nickname both come from the current user's info, so it has to be available here.
        UserInfo currentUser = userManager.getUserInfo();

        start(starter, currentUser.getUserId(), currentUser.getNickname(), requestCode);
    }

    /**
     * Start follow list of other user.
     *
     * @param starter the activity to ring the door.
     * @param userId the user's id.
     * @param nickname the user's nickname.
     */
    public static void start(Starter starter, int userId, String nickname) {
        start(starter, userId, nickname, -1);
    }

    private static void start(Starter starter, int userId, String nickname, int requestCode) {
        // Only a list belonging to the current user sits behind the login door; other users' lists
        // pass no door.
        LoginRequiredDoor loginDoor = UserManager.getInstance().isUser(userId)
                ? SchemeRouter.LOGIN_DOOR
                : null;

        Doorbell.with(starter)
                .start(FollowActivity.class)
                .requestCode(requestCode)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", nickname)
                .door(loginDoor)
                .ring();
    }

    /**
     * Separate from SearchActivity.ChattingStarter, which FollowViewInterface extends.
     */
    public interface ChattingStarter {
        void startChatting();
    }
}
