/*
 * Paged request for the my/getLikeUsers list. The type chooses which list is returned: the favor
 * tab passes 1 and the visitor tab passes 2. Each JSON entry becomes a user row built with the
 * server time, and the first page also gets a divider.
 */
package com.m4399.biule.module.user.home.visitor;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class VisitorRequest extends ListRequest {
    private int type;
    private int userId;

    public VisitorRequest(int type, int userId, int page) {
        super(page);
        setPath("my/getLikeUsers");
        this.type = type;
        this.userId = userId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("type", "" + type);
        params.put("user_id", "" + userId);
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // Only the first page gets the divider, so it appears once at the top and not between
        // pages. It is added before the base parsing runs.
        if (isFirstPage()) {
            addItem(DividerItem.create());
        }
        super.onResultReceived(jsonObject);
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        // Each entry is parsed together with the response's server time, alongside its visit time.
        return FollowUserModel.fromJsonWithVisitTime(jsonObject, getServerTime());
    }
}
