/*
 * Calls the emoji/getImagePreview endpoint. When the result arrives, its "info" object is parsed
 * into an Emotion and its "package" object into an EmotionPack. Both fields stay null until
 * onResultReceived runs, which is why the preview presenter copies them only when isSuccess is
 * true.
 */
package com.m4399.biule.module.emotion.preview;

import com.google.gson.JsonObject;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.pack.EmotionPack;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

public class EmotionPreviewRequest extends JsonApi {
    private Emotion emotion;
    private EmotionPack pack;

    public EmotionPreviewRequest() {
        setPath("emoji/getImagePreview");
    }
    
    @Override
    public void onResultReceived(JsonObject result) {
        // The base class handles the result before the two nested objects are parsed.
        super.onResultReceived(result);
        emotion = Emotion.fromJson(JsonUtils.getJsonObject(result, "info"));
        pack = EmotionPack.parse(JsonUtils.getJsonObject(result, "package"));
    }

    public Emotion getEmotion() {
        return emotion;
    }

    public EmotionPack getPack() {
        return pack;
    }
}
