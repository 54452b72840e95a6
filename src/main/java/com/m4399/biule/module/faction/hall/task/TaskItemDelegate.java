/*
 * Recycler delegate for task rows: it inflates the task item layout, wraps it in a TaskViewHolder
 * and gives each created presenter slot a new TaskItemPresenter.
 */
package com.m4399.biule.module.faction.hall.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class TaskItemDelegate extends PresenterDelegate {

    public TaskItemDelegate(int viewId) {
        super(viewId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_hall_task;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View rootView) {
        return new TaskViewHolder(rootView);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewId) {
        return createTaskPresenter(viewId);
    }

    /**
     * Public and non-final, so a subclass can override it to supply a different Presenter;
     * onCreatePresenter routes through it.
     */
    public TaskItemContract.Presenter createTaskPresenter(int viewId) {
        return new TaskItemPresenter();
    }
}
