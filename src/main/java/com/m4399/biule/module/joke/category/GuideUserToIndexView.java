/*
 * Single-method view role: guideUserToIndex, taking no arguments and returning nothing.
 */
package com.m4399.biule.module.joke.category;

public interface GuideUserToIndexView {
    void guideUserToIndex();
}
