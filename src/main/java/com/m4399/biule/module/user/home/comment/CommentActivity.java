/*
 * Hosts a CommentFragment as a single-fragment screen that asks for the soft keyboard, and sends
 * back presses and outside touches to the comment editor that the fragment adds under the tag
 * "fragment_joke_comment_edit". start() opens the screen through Doorbell with user id and
 * nickname extras and passes SchemeRouter.LOGIN_DOOR as the door.
 */
package com.m4399.biule.module.user.home.comment;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.joke.comment.edit.CommentEditFragment;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class CommentActivity extends SingleFragmentActivity {

    public CommentActivity() {
        initName("screen.user.home.comment");
        initRequireSoftInput(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new CommentFragment();
    }

    @Override
    public void onBackPressed() {
        // The editor is found in the fragment's child fragment manager under the same tag that
        // CommentFragment.onFindView uses, so that method must already have run. The editor's
        // onBackPressed result decides whether the activity closes: default back handling runs
        // only when it returns false.
        CommentEditFragment fragment = (CommentEditFragment) ((CommentFragment)getFragment()).getChildFragmentManager()
                .findFragmentByTag("fragment_joke_comment_edit");
        boolean inputVisible = fragment.onBackPressed();
        if(!inputVisible){
            super.onBackPressed();
        }
    }

    @Override
    protected void onFocusParentOutside() {
        // A touch outside the parent is handled like a back press on the editor, but the result is
        // ignored, so this path never closes the activity.
        CommentEditFragment fragment = (CommentEditFragment) ((CommentFragment)getFragment()).getChildFragmentManager()
                .findFragmentByTag("fragment_joke_comment_edit");
        fragment.onBackPressed();
    }

    public static void start(Starter starter, int userId, String userNickname) {
        Doorbell.with(starter)
                .start(CommentActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", userNickname)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
