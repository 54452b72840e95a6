/*
 * Holds one cover image, as an id and a url, together with a Pendant. The pendant accessors keep
 * no fields of their own and read and write the wrapped Pendant, so getPendant() returns that same
 * object and a change made through either path shows in both. fromJson fills all of it from one
 * flat JSON object.
 */
package com.m4399.biule.module.user.individuation;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.util.JsonUtils;

public class Individuation {
    private int id;
    private String url;

    /**
     * Created eagerly so the pendant getters and setters never reach a null pendant, even on an
     * object built without fromJson.
     */
    private Pendant pendant = new Pendant();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The pendant id here is the pendant's icon id, and the two url accessors below map to its
     * headgear and purfle urls.
     */
    public int getPendantId() {
        return pendant.getIconId();
    }

    public void setPendantId(int id) {
        pendant.setIconId(id);
    }

    public String getPendantUrl() {
        return pendant.getHeadgearUrl();
    }

    public void setPendantUrl(String url) {
        pendant.setHeadgearUrl(url);
    }

    public String getPendantSideUrl() {
        return pendant.getPurfleUrl();
    }

    public void setPendantSideUrl(String url) {
        pendant.setPurfleUrl(url);
    }

    public Pendant getPendant() {
        return pendant;
    }

    /**
     * Example: an object with img_id 5 and icon_id 7 gives getId() == 5 and getPendantId() == 7.
     * The icon_url value goes to the headgear url and icon_url_side goes to the purfle url.
     */
    public static Individuation fromJson(JsonObject jsonObject) {
        int imgId = JsonUtils.getInt(jsonObject, "img_id");
        String imgUrl = JsonUtils.getString(jsonObject, "img_url");

        int pendantId = JsonUtils.getInt(jsonObject, "icon_id");
        int power = JsonUtils.getInt(jsonObject, "icon_power");
        String pendantLargeUrl = JsonUtils.getString(jsonObject, "icon_url");
        String pendantSmallUrl = JsonUtils.getString(jsonObject, "icon_url_side");

        Individuation individuation = new Individuation();
        individuation.setId(imgId);
        individuation.setUrl(imgUrl);
        individuation.setPendantId(pendantId);
        individuation.setPendantUrl(pendantLargeUrl);
        individuation.setPendantSideUrl(pendantSmallUrl);
        // Power has no wrapper setter in this class, so it is set on the pendant directly.
        individuation.getPendant().setPower(power);

        return individuation;
    }
}
