/*
 * Fetches one page of a user's followers from the "list/getmyfollower" path and turns each JSON
 * entry into a follow-user model. The base ListRequest drives paging and result handling. This
 * class adds the user id and notice flag to the parameters. It puts a divider at the top of the
 * first page and gives each parsed item the server time as its follow time.
 */
package com.m4399.biule.module.message.newfan;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class FanListRequest extends ListRequest {

    private int userId;
    private long timestamp;

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return buildItem(object);
    }

    public FanListRequest(int userId, int start) {
        super(start);
        setPath("list/getmyfollower");
        this.userId = userId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The int id is sent as a decimal string; "notice" is always "1" for this request.
        params.put("user_id", userId + "");
        params.put("notice", "1");
    }

    @Override
    public void onResultReceived(JsonObject o) {
        // The divider goes in before super.onResultReceived adds the parsed items, so it sits
        // above them; later pages skip it.
        if (isFirstPage()) {
            addItem(DividerItem.create());
        }

        super.onResultReceived(o);
    }

    /**
     * Runs once per JSON entry through parseItem; the field only keeps the time used for the
     * latest entry.
     */
    public SceneModel buildItem(JsonObject object) {
        // 以服务器时间作为关注时间
        timestamp = getServerTime();
        return FollowUserModel.fromJsonWithFollowTime(object, timestamp);
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.fan_empty_tip;
    }
}
