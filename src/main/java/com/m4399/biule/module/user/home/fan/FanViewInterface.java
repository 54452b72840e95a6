package com.m4399.biule.module.user.home.fan;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

/**
 * The view of fan list.
 */
public interface FanViewInterface extends RecyclerViewInterface {
}
