/*
 * Holds one emotion category (a tag id, a name and a list of emotions), built from a JSON object
 * by fromJson.
 */
package com.m4399.biule.module.emotion.category;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Emotion with title.
 */
public class EmotionCategory {
    private int tagId;
    private String name;
    /**
     * Only set by fromJson, because the setter is private; getEmotions returns this list directly.
     */
    private List<Emotion> emotions;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int id) {
        this.tagId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String title) {
        this.name = title;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    private void setEmotions(List<Emotion> emotions) {
        this.emotions = emotions;
    }

    /**
     * Reads tag_id, name and the packages array, and parses each array element in order with
     * Emotion.fromJson. For a packages array of three objects, the result holds three emotions in
     * the same order.
     */
    public static EmotionCategory fromJson(JsonObject emotionJsonObject) {
        int id = JsonUtils.getInt(emotionJsonObject, "tag_id");
        String name = JsonUtils.getString(emotionJsonObject, "name");
        JsonArray emotionsJsonArray = JsonUtils.getJsonArray(emotionJsonObject, "packages");
        // Sized to the array length, since each element adds exactly one emotion.
        List<Emotion> emotions = new ArrayList<>(emotionsJsonArray.size());
        for (int i = 0; i < emotionsJsonArray.size(); i++) {
            Emotion emotion = Emotion.fromJson(JsonUtils.getJsonObject(emotionsJsonArray, i));
            emotions.add(emotion);
        }

        EmotionCategory emotion = new EmotionCategory();
        emotion.setTagId(id);
        emotion.setName(name);
        emotion.setEmotions(emotions);
        return emotion;
    }
}
