/*
 * Holds two integers from a condition's JSON: the required amount under "condition" and the user's
 * own amount under "my". Subclasses turn them into display text.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyCondition;
import com.m4399.biule.util.JsonUtils;

public abstract class ConditionBase extends ApplyCondition {
    private int condition;
    private int myValue;

    public int getCondition() {
        return condition;
    }

    public int getMyValue() {
        return myValue;
    }

    @Override
    protected void parseAchieved(JsonObject data) {
        // The superclass parse runs first, then these two fields are read.
        super.parseAchieved(data);

        condition = JsonUtils.getInt(data, "condition");
        myValue = JsonUtils.getInt(data, "my");
    }
}
