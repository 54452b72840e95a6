/*
 * Requests the list of past daily jokes by POST and builds one JokeDailyItem per JSON entry, each
 * stamped with the top-level time of the response it came in.
 */
package com.m4399.biule.module.joke.daily;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

public class JokeDailyListRequest extends ListRequest {
    private long time;

    @Override
    public AdapterItem parseItem(final JsonObject data) {
        return createItem(data);
    }

    public JokeDailyListRequest() {
        //default constructor
    }

    public JokeDailyListRequest(int page) {
        super(page);
    }

    @Override
    public String getPath() {
        return "joke/getpastxiabb";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void onResultReceived(JsonObject rawData) {
        time = JsonUtils.getLong(rawData, "time");
        // Time is read before the base handling runs, so items built from this response get its
        // own time and not the value left by an earlier response.
        super.onResultReceived(rawData);
    }

    public SceneModel createItem(final JsonObject data) {
        return JokeDailyItem.fromJson(data, time);
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.joke_daily_empty;
    }
}
