/*
 * Fetches one user's profile from user/getuserinfo by user id. It builds a ProfileInfo from the
 * result and attaches the tags parsed from its "tags" field. profile stays null until
 * onResultReceived runs, so getProfile is meaningful only after a successful response.
 */
package com.m4399.biule.module.user.home;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.home.profile.ProfileInfo;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;

import java.util.List;
import java.util.Map;

public class UserInfoRequest extends ListRequest {
    private ProfileInfo profile;
    private int userId;

    public UserInfoRequest(int userId) {
        super();
        setPath("user/getuserinfo");
        this.userId = userId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The id goes out as its decimal string, e.g. 7 becomes "7".
        params.put("user_id", "" + userId);
    }

    @Override
    public void onResultReceived(JsonObject results) {
        profile = ProfileInfo.fromProfileJson(results);

        // Each element of "tags" becomes a TagModel through fromJsonWithSubscription.
        List tags = parseListFrom(results, "tags", new ItemMapper() {
            @Override
            public Object map(JsonObject in) {
                return toTagModel(in);
            }

            public TagModel toTagModel(JsonObject in) {
                return TagModel.fromJsonWithSubscription(in);
            }
        });
        // The parsed tags are attached to the freshly parsed profile, so getProfile returns both
        // together.
        profile.setJokeTags(tags);
    }

    public ProfileInfo getProfile() {
        return profile;
    }
}
