/*
 * Contract between a task row and its presenter: the presenter decides which state a row shows,
 * the view only renders it, and reward clicks go back through onGainClick.
 */
package com.m4399.biule.module.faction.hall.task;

import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

public interface TaskItemContract {

    interface View extends ItemView {
        void initFinish();

        void showContribution(String contribution);

        /**
         * Appends its string to whatever showContribution set, so it must be called after that
         * call.
         */
        void showMultiple(String str);

        void showOrder(int order);

        void showTaskCount(int done, int total);

        void showTaskName(String name, String info);

        void showReceive(@StringRes int textRes);

        void showTaskCompleted(@StringRes int textRes);

        void showUnnumberedTask(@StringRes int textRes);

        void showCompletedDialog(int contribution);
    }

    interface Presenter extends ItemPresenterInterface<View, TaskItemModel> {
        void onGainClick();
    }
}
