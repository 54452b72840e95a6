/*
 * Defines a view that can show the confirm dialog before an unfollow.
 */
package com.m4399.biule.module.user.home.follow;

public interface UnfollowConfirmView {
    void showUnfollowConfirmDialog();
}
