/*
 * Comment screen for one joke: it reads the joke id and comment count from the launching intent,
 * both defaulting to 0, and adds the comment list and the publish bar in one transaction,
 * declaring that the screen needs the soft keyboard.
 */
package com.m4399.biule.module.joke.comment;

import android.support.v4.app.FragmentTransaction;

import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.module.joke.comment.publish.CommentPublishFragment;

public class JokeCommentActivity extends MultiFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.comment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_activity_joke_comment;
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        int jokeId = getIntent().getIntExtra("com.m4399.biule.extra.JOKE_ID", 0);
        int commentCount = getIntent().getIntExtra("com.m4399.biule.extra.JOKE_COMMENT_COUNT", 0);

        CommentFragment comment = CommentFragment.newInstance(jokeId);
        // The count lets the publish bar focus its input at once when the joke has no comments.
        CommentPublishFragment publish = CommentPublishFragment.newInstance(jokeId, commentCount);

        transaction.add(R.id.fragment_container, comment, "fragment_joke_comment")
                .add(R.id.fragment_bottom, publish, "fragment_joke_comment_publish")
                .commit();
    }

    @Override
    public boolean requireSoftInput() {
        return true;
    }
}
