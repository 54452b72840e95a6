/*
 * Shared cap of eight on tag suggestions, used in query limits and trimming.
 */
package com.m4399.biule.module.joke.post;

public class JokePostConfig {
    public static final int MAX_TAG_SUGGESTIONS = 8;
}
