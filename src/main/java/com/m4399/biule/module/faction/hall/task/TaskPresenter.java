/*
 * Loads the task page with MyTasksRequest, turns it into recycler items with section headers and
 * shows the user's faction total in the header. It also redraws that total whenever a
 * TaskRefreshEvent reaches onEvent.
 */
package com.m4399.biule.module.faction.hall.task;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends RecyclerListPresenter<TaskViewInterface> {

    @Override
    protected void loadPage(int page) {
        ApiManager
                .requestWithAuth(new MyTasksRequest(), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleSuccess((MyTasksRequest) api);
                    }

                    public void handleSuccess(MyTasksRequest api) {
                        showTaskList(api);
                        getView().showTotal(UserManager.getInstance().getFactionTotal() + "");
                    }

                    @Override
                    public void showFailure(BaseApi api, String message, boolean cancelled) {
                        handleFailure((MyTasksRequest) api, message, cancelled);
                    }

                    // On failure, the flat item list from the request is passed on as it is,
                    // without section headers.
                    public void handleFailure(MyTasksRequest api, String message, boolean cancelled) {
                        handleResponse(api, api.getItems());
                    }
                });
    }

    /**
     * The novice header and its tasks appear only when that list is non-empty, while the daily
     * header is always added: 0 novice and 3 daily tasks give the daily header followed by 3 rows.
     */
    private void showTaskList(MyTasksRequest api) {
        List<AdapterItem> items = new ArrayList<>();
        if (!api.getNewerTasks().isEmpty()) {
            items.add(new ColumnItem(Biule.getStringIdentifier("novice_task")));
            items.addAll(api.getNewerTasks());
        }
        items.add(new ColumnItem(Biule.getStringIdentifier("daily_task")));
        items.addAll(api.getDailyTasks());
        super.handleResponse(api, items);
    }

    public void onEvent(TaskRefreshEvent event) {
        // Reads the total that TaskItemPresenter has already raised after a claim, so no reload is
        // needed.
        int total = UserManager.getInstance().getFactionTotal();
        getView().showTotal(total + "");
    }
}
