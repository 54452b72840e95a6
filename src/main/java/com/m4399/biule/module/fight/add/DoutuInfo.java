/*
 * Plain holder for a posted fight entry: its id, its image address and its power value. fromJson
 * builds one from a response object.
 */
package com.m4399.biule.module.fight.add;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

public class DoutuInfo {
    // 条目id
    private int doutuId;
    // 斗图图片地址
    private String doutuImg;
    // 势力
    private int power;

    public int getDoutuId() {
        return doutuId;
    }

    public void setDoutuId(int doutuId) {
        this.doutuId = doutuId;
    }

    public String getDoutuImg() {
        return doutuImg;
    }

    public void setDoutuImg(String doutuImg) {
        this.doutuImg = doutuImg;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    /**
     * Reads doutu_id, doutu_img and power through JsonUtils and copies them into a new instance
     * through the setters. What a missing key yields depends on JsonUtils.
     */
    public static DoutuInfo fromJson(JsonObject object) {
        final int doutuId = JsonUtils.getInt(object, "doutu_id");
        final String imageUrl = JsonUtils.getString(object, "doutu_img");
        final int power = JsonUtils.getInt(object, "power");

        DoutuInfo info = new DoutuInfo();
        info.setDoutuId(doutuId);
        info.setDoutuImg(imageUrl);
        info.setPower(power);

        return info;
    }
}
