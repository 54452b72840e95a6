/*
 * Carries a joke's new favorited state and, with the two-argument constructor, its list position;
 * the one-argument form leaves the position at 0.
 */
package com.m4399.biule.module.joke.favorite;

public class FavoritedEvent {
    private boolean mFavorited;
    private int mPosition;

    public FavoritedEvent(boolean favorited) {
        mFavorited = favorited;
    }

    public FavoritedEvent(int position, boolean favorited) {
        mPosition = position;
        mFavorited = favorited;
    }

    public boolean isFavorited() {
        return mFavorited;
    }

    public int getPosition() {
        return mPosition;
    }
}
