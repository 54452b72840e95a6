/*
 * String constants for the joke module: four keys named for guides, an intent extra name for an
 * emotion id, and a comment edit fragment tag. The private constructor prevents instances.
 */
package com.m4399.biule.module.joke;

public final class JokeConstants {
    public static final String commentVoteGuideKey = "joke.detail.commentVoteGuide";
    public static final String commentImageGuideKey = "joke.detail.commentImageGuide";
    public static final String shareGuideKey = "joke.detail.shareGuide";
    public static final String viewCollectionGuideKey = "joke.viewCollectionGuide";

    public static final String emotionIdExtra = "com.m4399.biule.extra.EMOTION_ID";

    public static final String commentEditFragmentTag = "fragment_joke_comment_edit";

    private JokeConstants() {
    }
}
