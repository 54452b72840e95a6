/*
 * Marks the follow list view as a plain recycler view, and adds no methods.
 */
package com.m4399.biule.module.user.circle.follow;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface FollowViewInterface extends RecyclerViewInterface {
}
