/*
 * Hosts the joke detail screen, with a detail fragment in the main container and a comment editor
 * in the bottom area. Joke id, category and comment id arrive as extras from the start helpers or,
 * for scheme links, from the id query parameter, and any missing extra reads back as -1. Back
 * presses and taps outside focused content go first to the comment editor, found by its tag.
 */
package com.m4399.biule.module.joke.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.module.joke.comment.edit.CommentEditFragment;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 功能描述：joke详情页
 */
public class JokeDetailActivity extends MultiFragmentActivity {

    public JokeDetailActivity() {
        // Screen name, layout and the soft keyboard requirement are set in the constructor, before
        // any lifecycle call.
        initName("screen.joke.detail");
        initLayoutId(R.layout.app_activity_joke_detail);
        initRequireSoftInput(true);
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri data) {
        // Only the joke id is taken from the link, so category and comment id fall back to -1 in
        // onCreateFragment.
        intent.putExtra("com.m4399.biule.extra.JOKE_ID", StringUtils.toInt(data.getQueryParameter("id")));
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        Intent intent = getIntent();

        int jokeId = intent.getIntExtra("com.m4399.biule.extra.JOKE_ID", -1);
        int jokeCategory = intent.getIntExtra("com.m4399.biule.extra.JOKE_CATEGORY", -1);
        int commentId = intent.getIntExtra("com.m4399.biule.extra.COMMENT_ID", -1);
        Fragment detail = JokeDetailFragment.newInstance(jokeId, jokeCategory, commentId);
        Fragment comment = CommentEditFragment.newInstance(jokeId, 0);

        // Both fragments go in one transaction; the tag fragment_joke_comment_edit must match the
        // lookups in onBackPressed and onFocusParentOutside.
        transaction.add(R.id.fragment_container, detail, "fragment_joke_detail")
                .add(R.id.fragment_bottom, comment, "fragment_joke_comment_edit")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        CommentEditFragment editFragment = (CommentEditFragment) manager.findFragmentByTag("fragment_joke_comment_edit");
        // The activity finishes only when the editor returns false.
        if (!editFragment.onBackPressed()) finish();
    }

    @Override
    protected void onFocusParentOutside() {
        FragmentManager manager = getSupportFragmentManager();
        CommentEditFragment editFragment = (CommentEditFragment) manager.findFragmentByTag("fragment_joke_comment_edit");
        // The editor's result is ignored here, so a tap outside never closes the activity.
        editFragment.onBackPressed();
    }

    public static void start(int jokeId, Starter starter) {
        start(jokeId, -1, starter);
    }

    /**
     * Passes commentId 0 rather than -1: startComment(5, s) calls start(5, 0, s), giving JOKE_ID
     * 5, COMMENT_ID 0 and no category extra, which reads back as -1.
     */
    public static void startComment(int jokeId, Starter starter) {
        start(jokeId, 0, starter);
    }

    public static void startComment(int jokeId, int category, Starter starter) {
        start(jokeId, category, 0, starter);
    }

    public static void start(int jokeId, int commentId, Starter starter) {
        Doorbell.with(starter)
                .start(JokeDetailActivity.class)
                .extra("com.m4399.biule.extra.JOKE_ID", jokeId)
                .extra("com.m4399.biule.extra.COMMENT_ID", commentId)
                .ring();
    }

    public static void start(int jokeId, int category, int commentId, Starter starter) {
        Doorbell.with(starter)
                .start(JokeDetailActivity.class)
                .extra("com.m4399.biule.extra.JOKE_ID", jokeId)
                .extra("com.m4399.biule.extra.JOKE_CATEGORY", category)
                .extra("com.m4399.biule.extra.COMMENT_ID", commentId)
                .ring();
    }
}
