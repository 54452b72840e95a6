package com.m4399.biule.module.message.funny;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

/**
 * Recycler view role for the funny messages list, adding no methods.
 */
public interface FunnyViewInterface extends RecyclerViewInterface {
}
