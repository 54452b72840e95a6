/*
 * Carries an emotion reference through chat JSON. The id, pack id, name and photo name are written
 * by putExtras and read back by readExtras under the four KEY_ constants, beside the messageType
 * key that Message adds. The factory methods build one from an emotion model and also fill the
 * inherited text, which toJson does not serialise.
 */
package com.m4399.biule.thirdparty.openim.message.emotion;

import com.google.gson.JsonObject;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.util.JsonUtils;

/**
 * The emotion message.
 */
public class EmotionMessage extends Message {
    /**
     * Each key is used by both putExtras and readExtras; renaming one stops messages sent with the
     * old name from being read back.
     */
    public final static String KEY_EMOTION_ID = "emotion_id";
    public final static String KEY_PACK_ID = "emotion_pack_id";
    public final static String KEY_EMOTION_NAME = "emotion_name";
    public final static String KEY_EMOTION_PHOTO = "emotion_photo";

    private int emotionId;
    private int packId;
    private String emotionName;
    private String emotionPhoto;

    public EmotionMessage() {
        setType(TYPE_EMOTION);
    }

    public int getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(int emotionId) {
        this.emotionId = emotionId;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
    }

    public String getEmotionPhoto() {
        return emotionPhoto;
    }

    public void setEmotionPhoto(String emotionPhoto) {
        this.emotionPhoto = emotionPhoto;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    @Override
    protected void putExtras(JsonObject jsonObject) {
        jsonObject.addProperty(KEY_EMOTION_ID, getEmotionId());
        jsonObject.addProperty(KEY_EMOTION_NAME, getEmotionName());
        jsonObject.addProperty(KEY_EMOTION_PHOTO, getEmotionPhoto());
        jsonObject.addProperty(KEY_PACK_ID, getPackId());
    }

    @Override
    protected void readExtras(JsonObject jsonObject) {
        // The same four keys that putExtras writes are read here, so a round trip through toJson
        // and fromJson restores all four fields.
        setEmotionId(JsonUtils.getInt(jsonObject, KEY_EMOTION_ID));
        setEmotionName(JsonUtils.getString(jsonObject, KEY_EMOTION_NAME));
        setEmotionPhoto(JsonUtils.getString(jsonObject, KEY_EMOTION_PHOTO));
        setPackId(JsonUtils.getInt(jsonObject, KEY_PACK_ID));
    }

    public static EmotionMessage fromItem(EmotionItemModel itemModel) {
        return fromEmotion(itemModel.getEmotion());
    }

    public static EmotionMessage fromEmotion(Emotion emotion) {
        EmotionMessage message = new EmotionMessage();
        // The name is wrapped in brackets with spaces, e.g. "smile" gives "[ smile ]"; toJson
        // drops this text, so a parsed message keeps whatever text it already had.
        message.setText("[ " + emotion.getName() + " ]");
        message.setEmotionId(emotion.getImageId());
        message.setEmotionName(emotion.getName());
        // Only the photo's name is stored; the view holder rebuilds a Photo from that string.
        message.setEmotionPhoto(emotion.getPhoto().getPhotoName());
        message.setPackId(emotion.getPackId());
        return message;
    }
}
