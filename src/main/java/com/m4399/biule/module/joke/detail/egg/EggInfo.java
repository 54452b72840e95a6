/*
 * Holds a joke's one-sentence easter egg: an id, an enabled flag, and a keyword config array.
 * fromJoke builds it from joke JSON. findEgg then matches a piece of text against the config rows
 * and returns the egg image and link.
 */
package com.m4399.biule.module.joke.detail.egg;

import android.support.v4.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class EggInfo extends SceneModel {

    // 一句话彩蛋ID
    private int eggId;

    // 一句话彩蛋是否生效
    private boolean enabled;

    private JsonArray config;

    public int getEggId() {
        return eggId;
    }

    public void setEggId(int eggId) {
        this.eggId = eggId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setConfig(JsonArray config) {
        this.config = config;
    }

    /**
     * Each row's "key" is split on ';', and a row counts as one hit if any of its keywords occurs
     * in the text. For rows "cat;dog" and "fish", the text "my dog" gives one hit and returns the
     * resolved "img" URL with "url". The text "dog fish" gives two hits and returns null. Config
     * must have been set beforehand.
     */
    public Pair<String, String> findEgg(String text) {
        int hitNum = 0;
        JsonObject egg = null;
        for (int i = 0; i < config.size(); i++) {
            JsonObject row = config.get(i).getAsJsonObject();
            String key = JsonUtils.getString(row, "key");
            for (String k : key.split(";")) {
                if (text.contains(k)) {
                    hitNum++;
                    egg = row;
                    // Stops after the first matching keyword, so a row whose several keywords all
                    // match still counts once.
                    break;
                }
            }
        }

        if (hitNum == 1) {
            // 有且只有一个配置命中才算命中一句话彩蛋
            return Pair.create(ApiEnvironment.resolveUrl(JsonUtils.getString(egg, "img")),
                    JsonUtils.getString(egg, "url"));
        }
        return null;
    }

    /**
     * 解析出一句话彩蛋的<b>原型</b>数据
     *
     * <p>一句话彩蛋生效与否的条件：
     * <ul>
     * <li>数据中含有彩蛋（egg_id）</li>
     * <li>当前时间不早于彩蛋开始日期（egg_start），且不晚于彩蛋失效日期（egg_end）</li>
     * </ul>
     *
     * @param object 段子数据
     * @param now    用于判断彩蛋是否生效的当前时间
     * @return 一句话彩蛋的原型数据
     */
    public static EggInfo fromJoke(JsonObject object, long now) {
        EggInfo eggInfo = new EggInfo();
        if (!object.has("egg_id")) {
            // 没有彩蛋数据，直接返回一个无效的原型
            eggInfo.setEnabled(false);
        } else {
            int eggId = JsonUtils.getInt(object, "egg_id");
            long eggStart = JsonUtils.getLong(object, "egg_start");
            long eggEnd = JsonUtils.getLong(object, "egg_end");
            // Both bounds are inclusive: now equal to egg_start or egg_end still enables the egg.
            boolean enabled = eggStart <= now && now <= eggEnd;
            JsonArray jsonArray = JsonUtils.getJsonArray(object, "egg_config");

            eggInfo.setEggId(eggId);
            eggInfo.setEnabled(enabled);
            eggInfo.setConfig(jsonArray);
        }
        return eggInfo;
    }
}
