/*
 * An emotion pack: an Emotion that also carries how many images it holds, built from a JSON object
 * by parse.
 */
package com.m4399.biule.module.emotion.pack;

import com.google.gson.JsonObject;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.util.JsonUtils;

/**
 * 表情包
 */

public class EmotionPack extends Emotion {

    private int imageCount;

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public static EmotionPack parse(JsonObject jsonObject) {
        // Reads img_num first, then fills the inherited Emotion fields through loadFromJson, then
        // sets the count.
        int imageCount = JsonUtils.getInt(jsonObject, "img_num");
        EmotionPack emotionPack = new EmotionPack();
        emotionPack.loadFromJson(jsonObject);
        emotionPack.setImageCount(imageCount);
        return emotionPack;
    }
}
