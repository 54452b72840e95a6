/*
 * Runs the delete of one joke as a task: onCreate reads the joke id from the arguments, and load
 * sends an authenticated DeleteJokeRequest. Failure and success call the view's onTaskFailure or
 * onTaskSuccess, and onFinish ends the task.
 */
package com.m4399.biule.module.joke.delete;

import android.os.Bundle;

import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class JokeDeletePresenter extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int jokeId;

    @Override
    public void onCreate(Bundle arguments, Bundle saved) {
        // Bundle.getInt returns 0 when the key is absent, so the id must be set through
        // JokeDeleteFragment.newInstance, which writes this same key.
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
    }

    @Override
    public void load(Void parameter) {
        // onCreate must run before load, or the request goes out with jokeId still 0.
        ApiManager.requestWithAuth(new DeleteJokeRequest(jokeId), true)
                .subscribe(new ApiSubscriber<DeleteJokeRequest>(true) {
                    @Override
                    public void onFailureFirst(DeleteJokeRequest request) {
                        handleFailure(request);
                    }

                    @Override
                    public void onSuccessFirst(DeleteJokeRequest response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onFinish(DeleteJokeRequest response) {
                        finishTask(response);
                    }

                    private void handleSuccess(DeleteJokeRequest response) {
                        getView().onTaskSuccess();
                    }

                    private void handleFailure(DeleteJokeRequest response) {
                        getView().onTaskFailure();
                    }

                    private void finishTask(DeleteJokeRequest response) {
                        endTask();
                    }
                });
    }
}
