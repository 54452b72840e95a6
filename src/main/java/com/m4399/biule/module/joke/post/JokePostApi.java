/*
 * Uploads a new joke: the text always goes as the joke_char parameter, and a photo path, when
 * present, is attached as the joke_photo upload file.
 */
package com.m4399.biule.module.joke.post;

import android.text.TextUtils;

import com.m4399.biule.network.UploadApi;

import java.util.Map;

public class JokePostApi extends UploadApi {

    private String mText;
    private String mPhoto;

    public JokePostApi(String text, String photo) {
        super();

        mText = text;
        mPhoto = photo;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addJoke";
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // A null text becomes an empty string, so joke_char is always present in the request.
        if (mText == null) mText = "";
        params.put("joke_char", mText);

        // A null or empty photo path attaches no file, so a text-only post is possible.
        if (!TextUtils.isEmpty(mPhoto)) {
            addUploadFile("joke_photo", mPhoto);
        }
    }
}
