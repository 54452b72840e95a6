package com.m4399.biule.module.base.recycler.helper;

/**
 * Interface to be implemented by an {@link RecyclerView.Adapter} to respond to move events
 * from a {@link android.support.v7.widget.helper.ItemTouchHelper.Callback}.
 */
public interface OnItemMoveListener {
    /**
     * Listener for moving records.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The end position of the moved item.
     */
    void onItemMove(int fromPosition, int toPosition);
}
