/*
 * Holds a calculation status and total read from a JSON object. An is_cal value of exactly 1 marks
 * it calculated and any other value leaves it false, while total is copied as read.
 */
package com.m4399.biule.module.user.home.profile;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

public class CalculateInfo {
    private boolean calculated;
    private int total;

    public boolean isCalculated() {
        return calculated;
    }

    public void setCalculated(boolean calculated) {
        this.calculated = calculated;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static CalculateInfo fromJson(JsonObject json) {
        CalculateInfo info = new CalculateInfo();
        int isCal = JsonUtils.getInt(json, "is_cal");
        int total = JsonUtils.getInt(json, "total");
        info.setCalculated(isCal == 1);
        info.setTotal(total);
        return info;
    }
}
