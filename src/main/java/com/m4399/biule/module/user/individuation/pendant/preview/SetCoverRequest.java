/*
 * Asks the server to make a pendant the user's cover. It sends my/setCover with type "icon" and
 * the pendant id as icon_id, and parses no response of its own.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 设置封面
 */
public class SetCoverRequest extends JsonApi {
    private int pendantId;

    public SetCoverRequest(int pendantId) {
        this.pendantId = pendantId;
    }

    @Override
    public String getPath() {
        return "my/setCover";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("type", "icon");
        params.put("icon_id", pendantId + "");
    }
}
