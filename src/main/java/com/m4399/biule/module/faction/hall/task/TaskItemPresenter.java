/*
 * Presents one task row and handles its reward claim. Binding picks the contribution text, an
 * optional multiplier and one of four button states. A click sends ReceiveContributionRequest for
 * the bound task. On success it marks the model claimed, adds the reward to the user's faction
 * total and posts a TaskRefreshEvent.
 */
package com.m4399.biule.module.faction.hall.task;

import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class TaskItemPresenter extends ItemPresenter<TaskItemContract.View, TaskItemModel> implements TaskItemContract.Presenter {

    /**
     * Captured on each bind so that onGainClick claims the task this row currently shows.
     */
    private int taskId;

    @Override
    protected void onBindItem(TaskItemContract.View view, TaskItemModel model) {
        taskId = model.getTaskId();
        // Every bind starts with the button disabled; of the states below, only showReceive
        // enables it again.
        view.initFinish();
        view.showTaskName(model.getTaskName(), model.getTaskInfo());
        if (model.getTaskId() == 15) {
            view.showContribution("+" + "?");
        } else {
            view.showContribution(Biule.getStringResource(Biule.getStringIdentifier("experience_template"), model.getContribution()));
        }
        // Must follow showContribution, because showMultiple appends to the text that call set.
        if (model.hasMultiple()) {
            view.showMultiple(" ×" + model.getContributionTimes());
        }
        view.showOrder(model.getOrder());
        // The first match wins: claimed, then claimable, then a single-step task, then a
        // done/total count.
        if (model.isGot()) {
            view.showTaskCompleted(Biule.getStringIdentifier("finished"));
        } else if (model.isAcceptGet()) {
            view.showReceive(Biule.getStringIdentifier("gain"));
        } else if (model.getTotal() == 1) {
            view.showUnnumberedTask(Biule.getStringIdentifier("unfinished"));
        } else {
            view.showTaskCount(model.getDone(), model.getTotal());
        }
    }

    @Override
    public void onGainClick() {
        UmengAnalytics.onEvent("action_faction_hall_task_gain");
        ApiManager
                .requestWithAuth(new ReceiveContributionRequest(taskId), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleSuccess((ReceiveContributionRequest) api);
                    }

                    // Uses the amount from the response, not the model's contribution; setGot
                    // keeps the row showing finished if it is bound again.
                    public void handleSuccess(ReceiveContributionRequest api) {
                        getView().showTaskCompleted(Biule.getStringIdentifier("finished"));
                        getItem().setGot(true);
                        addUserContribution(api.getContribution());
                        getView().showCompletedDialog(api.getContribution());
                    }
                });
    }

    /**
     * Adds to the cached total, so 100 plus 20 gives 120, then posts the event that
     * TaskPresenter.onEvent answers by redrawing the header.
     */
    private void addUserContribution(int contribution) {
        int total = UserManager.getInstance().getFactionTotal() + contribution;
        UserManager.getInstance().setFactionTotal(total);
        Buses.postToSecondaryBus(new TaskRefreshEvent());
    }
}
