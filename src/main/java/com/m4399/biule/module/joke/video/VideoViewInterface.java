/*
 * Marks the video list view type; it adds nothing beyond the recycler view contract.
 */
package com.m4399.biule.module.joke.video;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface VideoViewInterface extends RecyclerViewInterface {
}
