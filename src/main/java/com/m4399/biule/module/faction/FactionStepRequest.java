/*
 * Fetches the faction step from "user_faction/factionStep" with no extra parameters and keeps the
 * parsed FactionStep. The constructor's empty step means getStep returns a non-null object before
 * any result arrives.
 */
package com.m4399.biule.module.faction;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class FactionStepRequest extends JsonApi {
    private FactionStep step;

    public FactionStepRequest() {
        step = new FactionStep();
    }

    @Override
    public String getPath() {
        return "user_faction/factionStep";
    }

    @Override
    public void fillParams(Map<String, String> params) {

    }

    @Override
    public void onResultReceived(JsonObject object) {
        step = FactionStep.fromJson(object);
    }

    public FactionStep getStep() {
        return step;
    }
}
