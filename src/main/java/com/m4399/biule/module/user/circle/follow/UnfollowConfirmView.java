/*
 * Lets a presenter ask its view to show the unfollow confirmation dialog.
 */
package com.m4399.biule.module.user.circle.follow;

public interface UnfollowConfirmView {
    void showUnfollowConfirmDialog();
}
