/*
 * Describes the user_doutu/addFunny API call that marks a fight entry as funny. The base JsonApi
 * class takes the path and the parameters written by fillParams.
 */
package com.m4399.biule.module.fight.detail.item;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 斗图详情界面图单点赞接口
 *
 */
public class AddFunnyRequest extends JsonApi {
    private int     doutuId;
    private boolean funny;
    private int     toDoutuId;
    private int     power;

    public AddFunnyRequest(int doutuId, boolean funny, int toDoutuId, int power) {
        super();
        this.doutuId = doutuId;
        this.funny = funny;
        this.toDoutuId = toDoutuId;
        this.power = power;
    }

    @Override
    public String getPath() {
        return "user_doutu/addFunny";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        // Ints become decimal strings and the boolean becomes 1 or 0. For example, funny true with
        // power 5 sends funny_tag=1 and power=5.
        params.put("doutu_id", doutuId + "");
        params.put("funny_tag", funny ? "1" : "0");
        params.put("to_doutu_id", toDoutuId + "");
        params.put("power", power + "");
    }
}
