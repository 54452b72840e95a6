/*
 * Immutable pair of an enabled flag and a count, both fixed at construction with no setters.
 */
package com.m4399.biule.module.joke.detail;

public class JokeDetailOptions {
    private boolean enabled;

    private int count;

    public JokeDetailOptions(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
