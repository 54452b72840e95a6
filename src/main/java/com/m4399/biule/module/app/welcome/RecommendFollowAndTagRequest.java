/*
 * Requests the user/recommendFollowAndTag path and, once a result arrives, parses its "users" and
 * "tags" arrays into two model lists through per-item mappers. The welcome presenter reads both
 * lists through the getters after checking isSuccess; before onResultReceived runs, both getters
 * return null.
 */
package com.m4399.biule.module.app.welcome;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;

import java.util.List;

public class RecommendFollowAndTagRequest extends ListRequest {
    private List<FollowUserModel> users;
    private List<TagModel> tags;

    public RecommendFollowAndTagRequest() {
        setPath("user/recommendFollowAndTag");
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // Each anonymous mapper forwards map to a helper that builds one model per JSON object, so
        // parseListFrom yields one list entry per array element.
        users = parseListFrom(jsonObject, "users", new ItemMapper<FollowUserModel>() {
            @Override
            public FollowUserModel map(JsonObject object) {
                return parseUser(object);
            }

            public FollowUserModel parseUser(JsonObject object) {
                return FollowUserModel.fromJson(object);
            }
        });

        tags = parseListFrom(jsonObject, "tags", new ItemMapper<TagModel>() {
            @Override
            public TagModel map(JsonObject object) {
                return parseTag(object);
            }

            public TagModel parseTag(JsonObject object) {
                // Tags are parsed with fromJsonWithSubscription, not fromJson as users are.
                return TagModel.fromJsonWithSubscription(object);
            }
        });
    }

    public List<FollowUserModel> getUsers() {
        return users;
    }

    public List<TagModel> getTags() {
        return tags;
    }
}
