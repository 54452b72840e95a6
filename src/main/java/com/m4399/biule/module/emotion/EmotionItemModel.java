/*
 * One grid cell backed by an Emotion, with display flags for url-jump labeling, the
 * collected-emotions tile and the corner marker.
 */
package com.m4399.biule.module.emotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.ParcelUtils;

public class EmotionItemModel extends SceneModel implements Parcelable {
    private Emotion emotion;
    private boolean urlJump;

    private boolean collected;
    private boolean occupy;

    public EmotionItemModel(Emotion emotion, boolean urlJump) {
        // Each cell spans one grid column and draws grid dividers.
        setSpanSize(1);
        setGridDividerEnabled(true);
        this.emotion = emotion;
        this.urlJump = urlJump;
    }

    public EmotionItemModel(Emotion emotion) {
        this(emotion, false);
    }

    public Emotion getEmotion() {
        return emotion;
    }

    /**
     * The collected-emotions tile of the pick scene carries no emotion; it is a placeholder that
     * is never sent.
     */
    public boolean isPlaceholder() {
        return emotion == null;
    }

    public boolean isUrlJump() {
        return urlJump;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isOccupy() {
        return occupy;
    }

    public void setOccupy(boolean occupy) {
        this.occupy = occupy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(emotion, flags);
        dest.writeByte(ParcelUtils.toByte(urlJump));
    }

    public static final Creator<EmotionItemModel> CREATOR = new Creator<EmotionItemModel>() {
        public EmotionItemModel createFromParcel(Parcel in) {
            // Read order matches the write order above: the emotion parcelable, then the urlJump
            // byte.
            Emotion emotion = in.readParcelable(Emotion.class.getClassLoader());
            return new EmotionItemModel(emotion, ParcelUtils.fromByte(in.readByte()));
        }

        public EmotionItemModel[] newArray(int size) {
            return new EmotionItemModel[size];
        }
    };
}
