/*
 * Builds the list request for search recommendations and turns each returned JSON item into the
 * adapter model that fits the search type. The type given to the constructor drives three things:
 * the "type" parameter sent to the server, which model parseItem builds, and whether
 * onResultReceived also reads a flat string list. Callers read that list through getResults after
 * the response arrives.
 */
package com.m4399.biule.module.app.search.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.tag.search.TagModel;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

import java.util.Map;

public class SearchRecommendRequest extends ListRequest {
    private String[] results;
    private int searchType;

    public SearchRecommendRequest(int type) {
        setPath("list/getSearchRecommend");
        searchType = type;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // resolveTypeName has no case for type 2, so type 2 is sent as "tag", the same as type 0,
        // while parseItem still builds a different model for it.
        params.put("type", resolveTypeName());
    }

    @Override
    public void onResultReceived(JsonObject json) {
        super.onResultReceived(json);

        // Only type 3 fills results; for every other type getResults returns null.
        if (searchType == 3) {
            JsonArray jsonArray = JsonUtils.getJsonArray(json, "list");
            results = StringUtils.toStringArray(jsonArray, "-");
        }
    }

    @Override
    public AdapterItem parseItem(JsonObject json) {
        AdapterItem item;
        switch (searchType) {
            case 0:
                item = TagModel.fromJson(json);
                break;
            case 1:
                item = FollowUserModel.fromJson(json);
                break;
            case 2:
                item = com.m4399.biule.module.joke.tag.TagModel.fromJsonWithSubscription(json);
                break;
            // Type 3 and any unknown type fall back to the base ListRequest parsing.
            default:
                item = super.parseItem(json);
                break;
        }
        return item;
    }

    public String[] getResults() {
        return results;
    }

    private String resolveTypeName() {
        String type;
        switch (searchType) {
            case 0:
                type = "tag";
                break;
            case 1:
                type = "user";
                break;
            case 3:
                type = "emoji";
                break;
            default:
                type = "tag";
                break;
        }
        return type;
    }

    public static SearchRecommendRequest create(int type) {
        return new SearchRecommendRequest(type);
    }
}
