/*
 * Tip text plus an optional url, filled in from server JSON or from a database row.
 */
package com.m4399.biule.module.faction.hall;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class Tip extends SceneModel {
    String tip;
    String url;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Copies the tip and url keys from the JSON object.
     */
    public static Tip fromJson(JsonObject object) {
        Tip tip = new Tip();
        String text = JsonUtils.getString(object, "tip");
        String url = JsonUtils.getString(object, "url");
        tip.setTip(text);
        tip.setUrl(url);
        return tip;
    }

    /**
     * True for both a null url and an empty one.
     */
    public boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }
}
