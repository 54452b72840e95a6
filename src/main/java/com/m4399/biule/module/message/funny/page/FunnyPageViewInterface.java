/*
 * Marker view interface for the funny page; it adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.message.funny.page;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface FunnyPageViewInterface extends RecyclerViewInterface {
}
