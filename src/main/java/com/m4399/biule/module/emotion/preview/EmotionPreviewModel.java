/*
 * Holds the state of one preview: the emotion id, known from creation, and the emotion and its
 * pack. The emotion and pack stay null until setEmotionAndPack stores them from a successful
 * response.
 */
package com.m4399.biule.module.emotion.preview;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.pack.EmotionPack;

public class EmotionPreviewModel extends SceneModel {
    private Emotion emotion;
    private EmotionPack pack;
    private int emotionId;

    public EmotionPreviewModel(int emotionId) {
        this.emotionId = emotionId;
    }

    public Emotion getEmotion() {
        return emotion;
    }

    public EmotionPack getPack() {
        return pack;
    }

    /**
     * Both are set in one call, so the emotion and the pack always come from the same response.
     */
    public void setEmotionAndPack(Emotion emotion, EmotionPack pack) {
        this.emotion = emotion;
        this.pack = pack;
    }

    public int getEmotionId() {
        return emotionId;
    }
}
