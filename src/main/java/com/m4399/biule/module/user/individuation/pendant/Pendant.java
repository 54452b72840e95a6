/*
 * Holds one pendant's data as read from a JSON object: two icon ids, a name, a tag, a power value
 * and two image URLs. fromJson fills all seven fields from fixed keys, and the plain setters let
 * callers build a partial pendant, such as one that has only a name.
 */
package com.m4399.biule.module.user.individuation.pendant;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

public class Pendant {
    private int iconId;

    private String headgearUrl;

    private String purfleUrl;

    private String name;

    /**
     * Compared with 1 by PendantItem.isNewest to decide whether the pendant is labelled as newest.
     */
    private int tag;

    /**
     * Power the user needs to unlock the pendant. PendantItem treats a negative value as an
     * activity pendant and compares the value with the user's faction total to decide the lock.
     */
    private int power;

    private int hdIconId;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getHdIconId() {
        return hdIconId;
    }

    public void setHdIconId(int hdIconId) {
        this.hdIconId = hdIconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getPurfleUrl() {
        return purfleUrl;
    }

    public void setPurfleUrl(String purfleUrl) {
        this.purfleUrl = purfleUrl;
    }

    public String getHeadgearUrl() {
        return headgearUrl;
    }

    public void setHeadgearUrl(String headgearUrl) {
        this.headgearUrl = headgearUrl;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    /**
     * icon_url is stored as the headgear URL and icon_url_side as the purfle URL, while the other
     * keys map to the fields of the same meaning.
     */
    public static Pendant fromJson(JsonObject jsonObject) {
        int iconId = JsonUtils.getInt(jsonObject, "icon_id");
        int power = JsonUtils.getInt(jsonObject, "icon_power");
        int tag = JsonUtils.getInt(jsonObject, "icon_tag");
        int hdIconId = JsonUtils.getInt(jsonObject, "icon_hd_id");

        String name = JsonUtils.getString(jsonObject, "icon_name");
        String url = JsonUtils.getString(jsonObject, "icon_url");
        String sideUrl = JsonUtils.getString(jsonObject, "icon_url_side");

        Pendant pendant = new Pendant();
        pendant.setIconId(iconId);
        pendant.setName(name);
        pendant.setPower(power);
        pendant.setHeadgearUrl(url);
        pendant.setTag(tag);
        pendant.setPurfleUrl(sideUrl);
        pendant.setHdIconId(hdIconId);

        return pendant;
    }
}
