/*
 * Same request as FollowUserRequest for one user id, but sent to the user/cancelfollow path.
 */
package com.m4399.biule.module.user.home.follow;

public class CancelFollowRequest extends FollowUserRequest {
    public CancelFollowRequest(int userId) {
        super(userId);
        setPath("user/cancelfollow");
    }
}
