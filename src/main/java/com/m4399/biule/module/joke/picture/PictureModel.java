/*
 * Picture joke model built from a joke JSON object. It adds a combined funny and unfunny count,
 * and an optional link to a parent PictureModel that PictureDetailRequest sets on the extra page
 * it appends.
 */
package com.m4399.biule.module.joke.picture;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;

public class PictureModel extends JokeModel implements BasePictureModel {

    public static PictureModel from(JsonObject jokeJson) {
        PictureModel picturePageModel = new PictureModel();
        picturePageModel.parse(jokeJson);
        return picturePageModel;
    }

    /**
     * Sum of both reaction counts, for example 12 funny and 3 unfunny gives 15.
     */
    public int getFunnyAndUnfunnyCount() {
        return getFunnyCount() + getUnfunnyCount();
    }

    /**
     * Parent joke of an extra detail page; null for models parsed directly from a joke.
     */
    private PictureModel mPictureModel;

    public PictureModel getPictureModel() {
        return mPictureModel;
    }

    public void setPictureModel(PictureModel mPictureModel) {
        this.mPictureModel = mPictureModel;
    }
}
