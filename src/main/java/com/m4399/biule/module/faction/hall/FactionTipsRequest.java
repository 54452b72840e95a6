/*
 * Describes the getTips call: it sends the client's saved tip time and, when the reply comes in,
 * replaces its time and tip list with the server's.
 */
package com.m4399.biule.module.faction.hall;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FactionTipsRequest extends JsonApi {
    private List<Tip> tips = new ArrayList<>();
    private long time;

    /**
     * This time is both the request parameter and what getTime returns until a reply arrives;
     * before that, getTips returns an empty list.
     */
    public FactionTipsRequest(long time) {
        this.time = time;
    }

    @Override
    public String getPath() {
        return "user_faction/getTips";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("time", "" + time);
    }

    @Override
    public void onResultReceived(JsonObject object) {
        // Overwriting the sent time lets the caller compare getTime with the value it passed to
        // tell whether the tips changed.
        time = JsonUtils.getLong(object, "time");
        // Each element of the tips array becomes a Tip through Tip.fromJson.
        tips = parseListFrom(object, "tips", new ItemMapper<Tip>() {
            @Override
            public Tip map(JsonObject data) {
                return toTip(data);
            }

            public Tip toTip(JsonObject object) {
                return Tip.fromJson(object);
            }
        });
    }

    public List<Tip> getTips() {
        return tips;
    }

    public long getTime() {
        return time;
    }
}
