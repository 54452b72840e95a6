/*
 * Request to user_faction/factionCode that carries the entered code as the code parameter; the
 * JSON result is parsed into a FactionStep.
 */
package com.m4399.biule.module.faction.code.verify;

import com.google.gson.JsonObject;
import com.m4399.biule.module.faction.FactionStep;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 输入的派系码
 */

public class VerifyRequest extends JsonApi {
    private String code;
    /**
     * Starts as an empty FactionStep, so getFaction has an object to return before a result is
     * parsed.
     */
    FactionStep faction = new FactionStep();

    public VerifyRequest(String code) {
        setPath("user_faction/factionCode");
        this.code = code;
    }

    @Override
    public void fillParams(Map<String, String> map) {
        map.put("code", code);
    }

    @Override
    public void onResultReceived(JsonObject json) {
        faction = FactionStep.fromJson(json);
    }

    public FactionStep getFaction() {
        return faction;
    }
}
