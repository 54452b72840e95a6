/*
 * Recycler view contract extended with a way to show the faction total text.
 */
package com.m4399.biule.module.faction.hall.task;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface TaskViewInterface extends RecyclerViewInterface {
    void showTotal(String total);
}
