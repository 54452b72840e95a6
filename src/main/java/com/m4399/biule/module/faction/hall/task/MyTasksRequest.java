/*
 * Fetches the user's task lists from user_faction/myTasks and splits the response into a novice
 * list and a daily list of TaskItemModel. Each list is numbered on its own. Both lists are also
 * appended to the inherited flat item list, novice first, and TaskPresenter falls back to that
 * list when a request fails.
 */
package com.m4399.biule.module.faction.hall.task;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;

import java.util.List;

public class MyTasksRequest extends ListRequest {

    private List<TaskItemModel> newerTasks;
    private List<TaskItemModel> dailyTasks;

    @Override
    public String getPath() {
        return "user_faction/myTasks";
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // Each parseListFrom call gets a fresh anonymous mapper, so the order counter restarts at
        // 1 for each list: 2 novice and 3 daily tasks are numbered 1, 2 and 1, 2, 3.
        newerTasks = parseListFrom(result, "newer", new ItemMapper() {
            int order = 1;

            @Override
            public Object map(JsonObject object) {
                TaskItemModel task = TaskItemModel.parseTask(object);
                task.setOrder(order);
                order++;
                return task;
            }
        });
        dailyTasks = parseListFrom(result, "daily", new ItemMapper() {
            int order = 1;

            @Override
            public Object map(JsonObject object) {
                TaskItemModel task = TaskItemModel.parseTask(object);
                task.setOrder(order);
                order++;
                return task;
            }
        });
        getItems().addAll(newerTasks);
        getItems().addAll(dailyTasks);
    }

    public List<TaskItemModel> getNewerTasks() {
        return newerTasks;
    }

    public List<TaskItemModel> getDailyTasks() {
        return dailyTasks;
    }
}
