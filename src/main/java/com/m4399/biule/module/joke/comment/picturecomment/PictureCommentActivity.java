/*
 * Hosts the picture-joke comment screen: start puts a joke id into the launching intent, and
 * onCreateFragment reads it back and gives that same id to a comment list fragment in the main
 * container and to a comment editor in the bottom container.
 */
package com.m4399.biule.module.joke.comment.picturecomment;

import android.support.v4.app.FragmentTransaction;

import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.module.joke.comment.edit.CommentEditFragment;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 图片笑话评论列表界面
 */

public class PictureCommentActivity extends MultiFragmentActivity {

    public PictureCommentActivity() {
        super();
        initName("screen.joke.picture");
        initLayoutId(R.layout.app_activity_joke_detail);
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        // Falls back to -1 when the intent carries no joke id, and the value is passed on
        // unchecked to both fragments.
        int jokeId = getIntent().getIntExtra("com.m4399.biule.extra.JOKE_ID", -1);
        final PictureCommentFragment commentFragment = PictureCommentFragment.newInstance(jokeId);
        final CommentEditFragment commentEditFragment = CommentEditFragment.newInstance(jokeId, 0);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost that this change may not be restored.
        transaction.add(R.id.fragment_container, commentFragment, "fragment_picture_comment")
                .add(R.id.fragment_bottom, commentEditFragment, "fragment_picture_comment_edit")
                .commitAllowingStateLoss();
    }

    /**
     * The extra key must match the one onCreateFragment reads, or the screen opens with joke id
     * -1.
     */
    public static void start(int jokeId, Starter starter) {
        Doorbell.with(starter)
                .start(PictureCommentActivity.class)
                .extra("com.m4399.biule.extra.JOKE_ID", jokeId)
                .ring();
    }
}
