/*
 * List screen for faction tasks: a recycler driven by TaskPresenter, plus a header text view that
 * shows the user's faction total. It registers delegates for section headers, task rows and a tips
 * item.
 */
package com.m4399.biule.module.faction.hall.task;

import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;

public class TaskFragment extends RecyclerFragment<TaskViewInterface, TaskPresenter> implements TaskViewInterface {

    private TextView mTotal;

    public TaskFragment() {
        initName("page.faction.hall.task");
        initTitleResource(R.string.task);
        initMode(4);
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar_power);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // Looked up after super.onFindView so the base views are found first; showTotal needs this
        // field to be set.
        mTotal = findView(R.id.total);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new ColumnItemType(R.id.text));
        registerViewDelegate(new TaskItemDelegate(R.id.task));
        registerViewDelegate(new TaskTipsItem(102));
    }

    @Override
    public void showTotal(String total) {
        mTotal.setText(total);
    }
}
