/*
 * Presenter behind AddTagFragment: onCreate reads the joke and tag ids from the fragment
 * arguments, and load sends an AddJokeTagRequest with authentication. On success it shows a
 * tag_saved toast and posts AddTagSuccessEvent to the main bus, which JokeViewDelegate passes to
 * its presenter. The task is ended from onFinish.
 */
package com.m4399.biule.module.joke.addtag;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

public class AddTagPresenter extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int jokeTagId;
    private int jokeId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when a key is absent, so a fragment created without show would
        // request with id 0.
        jokeTagId = arguments.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
    }

    @Override
    public void load(Void argument) {
        ApiManager
                .requestWithAuth(new AddJokeTagRequest(jokeId, jokeTagId), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleSuccess((AddJokeTagRequest) api);
                    }

                    @Override
                    public void onFinish(BaseApi api) {
                        handleFinish((AddJokeTagRequest) api);
                    }
                });
    }

    public void handleSuccess(AddJokeTagRequest api) {
        getView().showShortToast(R.string.tag_saved);
        Buses.postToMainBus(new AddTagSuccessEvent());
    }

    /**
     * Ending the task lives here rather than in handleSuccess, so it is not tied to the success
     * callback.
     */
    public void handleFinish(AddJokeTagRequest api) {
        endTask();
    }
}
