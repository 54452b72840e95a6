/*
 * Trailing tips row for the task list; it reuses the no-more item behaviour with its own tips
 * layout.
 */
package com.m4399.biule.module.faction.hall.task;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.nomore.NoMoreAdapterItem;

public class TaskTipsItem extends NoMoreAdapterItem {

    public TaskTipsItem(int viewId) {
        super(viewId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_hall_task_tips;
    }
}
