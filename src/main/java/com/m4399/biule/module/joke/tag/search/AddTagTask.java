/*
 * Creates a new tag from a name passed in the launch extras. onCreate reads and trims the name,
 * and load rejects an empty name with a string resource; otherwise it sends an authenticated
 * AddTagRequest. On success a TagSelectedEvent with the returned tag goes on the main bus before
 * the task reports success. A server failure reports the server's message, and a network error
 * only ends the task.
 */
package com.m4399.biule.module.joke.tag.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

public class AddTagTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {

    private String tagName;

    @Override
    public void onCreate(Bundle extra, Bundle savedInstanceState) {
        tagName = extra.getString("com.m4399.biule.extra.JOKE_TAG_NAME");
        // load checks this trimmed value, and it is also the value that gets sent.
        tagName = StringUtils.trim(tagName);
    }

    @Override
    public void load(Void aVoid) {
        // TextUtils.isEmpty covers both a missing extra (null) and a zero-length name, so neither
        // one triggers a request.
        if (TextUtils.isEmpty(tagName)) {
            failWithResource(R.string.tag_name_empty);
            return;
        }

        requestAddTag();
    }

    private void requestAddTag() {
        AddTagRequest request = new AddTagRequest(tagName);
        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccess(BaseApi baseApi) {
                        handleSuccess((AddTagRequest) baseApi);
                    }

                    @Override
                    public void onFailure(BaseApi baseApi) {
                        handleFailure((AddTagRequest) baseApi);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        endTask();
                    }

                    public void handleSuccess(AddTagRequest request) {
                        // The event is posted before succeed(), so listeners receive the new tag
                        // before the task reports completion.
                        postTagEvent(request.getTagModel());
                        succeed();
                    }

                    public void handleFailure(AddTagRequest request) {
                        failWith(request.getMessage());
                    }
                });
    }

    private void postTagEvent(TagModel item) {
        Buses.postToMainBus(new TagSelectedEvent(item));
    }
}
