/*
 * Builds one picture page's model from a JSON object. An empty object yields a blank model.
 * Otherwise the image id, joke id, order, photo and intro are read from the keys image_id,
 * joke_id, ord, image and intro. The photo string is wrapped with Photo.from. The class implements
 * BasePictureModel, so PictureDetailPresenter and PictureDetailPagerFragment handle it in the same
 * list as other picture models.
 */
package com.m4399.biule.module.joke.picture.detail.page;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.util.JsonUtils;

public class PictureDetailPagerModel extends SceneModel implements BasePictureModel {
    /**
     * Argument key under which PictureDetailPagerFragment.newInstance stores a page model.
     */
    public static final String EXTRA_PICTURE = "com.m4399.biule.extra.PICTURE";

    private Photo mPhoto;
    private int mImageId;
    private int mJokeId;
    /**
     * Read from the "ord" key.
     */
    private int mOrder;
    private String mIntro;

    public static PictureDetailPagerModel from(JsonObject json) {
        PictureDetailPagerModel pictureDetailModel = new PictureDetailPagerModel();
        // An empty object sets only the blank flag, leaving the ids at 0 and the photo and intro
        // null.
        if (JsonUtils.isEmpty(json)) {
            pictureDetailModel.setBlank(true);
        } else {
            int imageId = JsonUtils.getInt(json, "image_id");
            int jokeId = JsonUtils.getInt(json, "joke_id");
            int order = JsonUtils.getInt(json, "ord");
            String photo = JsonUtils.getString(json, "image");
            String intro = JsonUtils.getString(json, "intro");

            pictureDetailModel.setImageId(imageId);
            pictureDetailModel.setJokeId(jokeId);
            pictureDetailModel.setOrder(order);
            pictureDetailModel.setPhoto(Photo.from(photo));
            pictureDetailModel.setIntro(intro);
        }
        return pictureDetailModel;
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public void setPhoto(Photo photo) {
        mPhoto = photo;
    }

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public int getJokeId() {
        return mJokeId;
    }

    public void setJokeId(int jokeId) {
        mJokeId = jokeId;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }
}
