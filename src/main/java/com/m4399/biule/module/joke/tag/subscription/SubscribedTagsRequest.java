/*
 * Paged request to "joke_tag/mySubscribe" for one user's tags that also reads a separate "manage"
 * array from the same response. The base ListRequest takes the paged items through parseItem, and
 * onResultReceived maps the managed tags as well; both paths use
 * TagModel.fromJsonWithSubscription. The user id is added on top of the base parameters.
 */
package com.m4399.biule.module.joke.tag.subscription;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;

import java.util.List;
import java.util.Map;

public class SubscribedTagsRequest extends ListRequest {

    private int userId;
    private List<TagModel> tags;

    public SubscribedTagsRequest(int userId) {
        setPath("joke_tag/mySubscribe");
        // Set in the constructor, so every instance of this request is non-refreshable.
        setRefreshable(false);
        this.userId = userId;
    }

    @Override
    public void onResultReceived(JsonObject response) {
        // The superclass handles the response first; the managed list is then parsed from the same
        // object.
        super.onResultReceived(response);
        // Null until a response arrives. Read through getManagedTags.
        tags= parseListFrom(response, "manage", new ItemMapper() {
            @Override
            public Object map(JsonObject source) {
                return toTagModel(source);
            }

            public TagModel toTagModel(JsonObject source) {
                return TagModel.fromJsonWithSubscription(source);
            }
        });
    }

    @Override
    public AdapterItem parseItem(JsonObject response) {
        return parseTag(response);
    }

    public SceneModel parseTag(JsonObject response) {
        return TagModel.fromJsonWithSubscription(response);
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // userId is sent as its decimal string, e.g. 1024 becomes "1024".
        params.put("user_id", userId + "");
    }

    public List<TagModel> getManagedTags() {
        return tags;
    }
}
