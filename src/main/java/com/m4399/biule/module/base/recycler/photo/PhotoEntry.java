/*
 * Wraps a Photo in a scene model and forwards every PhotoItem call to it. The photo must be set
 * first, by setPhoto, fromName or parse, because each forwarding method dereferences it. parse
 * assigns the photo from the "joke_photo" object before handing the same JSON to the base parse.
 */
package com.m4399.biule.module.base.recycler.photo;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

/**
 * 单张图片内容
 */

public class PhotoEntry extends SceneModel implements PhotoItem {
    private Photo photo;

    @Override
    public void setPhotoName(String name) {
        photo.setPhotoName(name);
    }

    @Override
    public String getPhotoName() {
        return photo.getPhotoName();
    }

    @Override
    public int getPhotoWidth() {
        return photo.getPhotoWidth();
    }

    @Override
    public int getPhotoHeight() {
        return photo.getPhotoHeight();
    }

    @Override
    public void setPhotoSuffix(String suffix) {
        photo.setPhotoSuffix(suffix);
    }

    @Override
    public String getPhotoSuffix() {
        return photo.getPhotoSuffix();
    }

    @Override
    public boolean isGif() {
        return photo.isGif();
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    @Override
    public void parse(JsonObject json) {
        // Sets the photo before super.parse, so the photo is already in place when the base parse
        // runs.
        setPhoto(Photo.from(JsonUtils.getJsonObject(json, "joke_photo")));

        super.parse(json);
    }

    /**
     * Builds the wrapped Photo from the name, so its size and GIF flag are parsed at once.
     */
    public static PhotoEntry fromName(String photoName) {
        PhotoEntry entry = new PhotoEntry();
        entry.setPhoto(Photo.from(photoName));
        return entry;
    }

    /**
     * Forwards to the photo's label, which the presenter uses to decide whether the label view
     * shows.
     */
    public String getLabel() {
        return photo.getLabel();
    }
}
