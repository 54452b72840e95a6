/*
 * List request for the hot ranking. It targets list/gethot, adds the day count as the days
 * parameter, and turns each JSON entry into a JokeModel.
 */
package com.m4399.biule.module.joke.rank.hot;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

/**
 * 后台获取周期性排行榜的Request。
 */
public class HotRankRequest extends ListRequest {

    private int days;

    public HotRankRequest(int days) {
        super();
        setPath("list/gethot");
        this.days = days;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // days is sent as a decimal string, so 7 becomes "7".
        params.put("days", days + "");
    }

    public SceneModel createItem(JsonObject jsonObject) {
        return JokeModel.from(jsonObject, true);
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.joke_hot_empty_tip;
    }

    /**
     * Each entry is parsed through createItem, so overriding that method changes every row.
     */
    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return createItem(jsonObject);
    }
}
