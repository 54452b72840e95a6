/*
 * Holds one emotion image and its pack id, name, favorite flag and deleted flag. fromJson builds
 * it from a server object, and the Parcelable members carry it between components. The Photo is
 * rebuilt from its name on both paths, and its label is set to the emotion name.
 */
package com.m4399.biule.module.emotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.ParcelUtils;

/**
 * 表情信息类.
 */
public class Emotion implements Parcelable {
    /**
     * Falls back to packId when the JSON has no "img_id", so it can equal packId.
     */
    private int imageId;
    private Photo photo;
    private String name;
    private int packId;
    /**
     * True only when "favorite_tag" is exactly 1.
     */
    private boolean favorite;
    /**
     * True only when "is_delete" is 1. A missing key reads as 0, so it is false.
     */
    private boolean deleted;

    public int getImageId() {
        return imageId;
    }

    protected void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public Photo getPhoto() {
        return photo;
    }

    protected void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public static Emotion fromJson(JsonObject object) {
        final Emotion emotion = new Emotion();
        emotion.loadFromJson(object);
        return emotion;
    }

    /**
     * Reads every value first and assigns only at the end. For {"p_id":12,"favorite_tag":2} with
     * no "img_id" or "is_delete", imageId and packId are both 12, favorite is false and deleted is
     * false.
     */
    protected void loadFromJson(JsonObject object) {
        int packId = JsonUtils.getInt(object, "p_id");
        int imageId = JsonUtils.hasKey(object, "img_id")
                ? JsonUtils.getInt(object, "img_id")
                : packId;
        String name = JsonUtils.getString(object, "name");
        String url = JsonUtils.getString(object, "img");
        boolean isFavorite = JsonUtils.getInt(object, "favorite_tag") == 1;
        boolean isDeleted = JsonUtils.getIntOrDefault(object, "is_delete", 0) == 1;

        // The label makes the photo carry the emotion name as well as its image.
        Photo photo = Photo.from(url);
        photo.setLabel(name);

        setImageId(imageId);
        setName(name);
        setPhoto(photo);
        setPackId(packId);
        setFavorite(isFavorite);
        setDeleted(isDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeInt(packId);
        dest.writeString(name);
        dest.writeString(photo.getPhotoName());
        dest.writeByte(ParcelUtils.toByte(favorite));
        dest.writeByte(ParcelUtils.toByte(deleted));
    }

    public static final Creator<Emotion> CREATOR = new Creator<Emotion>() {
        public Emotion createFromParcel(Parcel in) {
            Emotion emotion = new Emotion();
            emotion.setImageId(in.readInt());
            emotion.setPackId(in.readInt());
            emotion.setName(in.readString());
            // Rebuilds the Photo from its name and restores its label from the name already read,
            // as loadFromJson does.
            Photo photo = Photo.from(in.readString());
            photo.setLabel(emotion.getName());
            emotion.setPhoto(photo);
            // Booleans travel as single bytes; any nonzero byte reads back as true.
            emotion.setFavorite(in.readByte() != 0);
            emotion.setDeleted(in.readByte() != 0);
            return emotion;
        }

        public Emotion[] newArray(int size) {
            return new Emotion[size];
        }
    };
}
