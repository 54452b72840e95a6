package com.m4399.biule.module.faction.code.acquire;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

/**
 * View for how to gain faction code
 */
public interface AcquireViewInterface extends RecyclerViewInterface {
}
