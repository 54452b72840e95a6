/*
 * JSON request that deletes one fight entry by sending its id as doutu_id to the
 * user_doutu/delDoutu path. DeleteFightTask builds and sends it.
 */
package com.m4399.biule.module.fight.delete;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class DeleteFightRequest extends JsonApi {

    private int fightId;

    public DeleteFightRequest(int fightId) {
        this.fightId = fightId;
    }

    @Override
    public String getPath() {
        return "user_doutu/delDoutu";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("doutu_id", Integer.toString(fightId));
    }
}
