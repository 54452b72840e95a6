package com.m4399.biule.module.base.recycler.helper;

/**
 * Interface to notify an item ViewHolder of relevant callbacks from {@link ItemTouchHelper.Callback}.
 */
public interface OnDragVHListener {
    /**
     * Callback when an item is selected.
     */
    void onItemSelected();

    /**
     * Callback when an item is finished dragging.
     */
    void onItemFinish();
}
