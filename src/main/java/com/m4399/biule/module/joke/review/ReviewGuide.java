/*
 * Holder for the vote guide key string; the private constructor blocks instantiation.
 */
package com.m4399.biule.module.joke.review;

/**
 * 审核指引常量
 */

public final class ReviewGuide {
    public static final String VOTE_GUIDE = "joke.review.vote.guide";

    private ReviewGuide() {
    }
}
