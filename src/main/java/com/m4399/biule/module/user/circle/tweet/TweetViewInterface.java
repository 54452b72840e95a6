/*
 * A marker view contract for the friends' feed that adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.user.circle.tweet;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface TweetViewInterface extends RecyclerViewInterface {
}
