/*
 * Per-screen state of the pack detail presenter: the requested pack id, fixed at construction; the
 * pack and its emotions, filled in from the first page result; and a flag that blocks repeated
 * downloads.
 */
package com.m4399.biule.module.emotion.pack.detail;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.pack.EmotionPack;

import java.util.List;

public class PackDetailData extends SceneModel {

    private int packId;
    private EmotionPack pack;
    private List<Emotion> emotions;
    private boolean downloading;

    public PackDetailData(int packId) {
        this.packId = packId;
    }

    public int getPackId() {
        return packId;
    }

    public EmotionPack getPack() {
        return pack;
    }

    /**
     * Package-private; only the presenter's callback sets it, and only for the first page.
     */
    void setPack(EmotionPack pack) {
        this.pack = pack;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    public void setEmotions(List<Emotion> emotions) {
        this.emotions = emotions;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
