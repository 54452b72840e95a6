/*
 * Callbacks for a follow-button tap and for confirming an unfollow.
 */
package com.m4399.biule.module.user.circle.follow;

public interface OnFollowClickListener {
    void onFollowClick();
    void onUnfollowConfirmClick();
}
