/*
 * A marker view contract for the recommend screen that adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.user.circle.recommend;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface RecommendViewInterface extends RecyclerViewInterface {
}
