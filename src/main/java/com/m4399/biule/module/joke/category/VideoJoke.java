/*
 * JokeModel with video fields: the base parse runs first, then the video id, playback URL and
 * cover image are read from the same JSON.
 */
package com.m4399.biule.module.joke.category;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

public class VideoJoke extends JokeModel {
    /**
     * Kept apart from JokeModel's photo and exposed through getCoverUrl.
     */
    private String photo;
    private String videoUrl;
    private int videoId;

    @Override
    protected void parse(JsonObject json) {
        super.parse(json);
        // A missing video_id leaves -1.
        videoId = JsonUtils.optInt(json, "video_id", -1);
        videoUrl = JsonUtils.getString(json, "url_mp4");
        // The cover path is resolved through ApiEnvironment before it is stored.
        photo = ApiEnvironment.resolveUrl(JsonUtils.getString(json, "joke_photo"));
        // url_mp4 is preferred; video_url is read only when url_mp4 is empty, so a joke with both
        // keeps the mp4 one.
        if (StringUtils.isEmpty(videoUrl)) {
            videoUrl = JsonUtils.getString(json, "video_url");
        }
    }

    public String getCoverUrl() {
        return photo;
    }

    public void setCoverUrl(String photo) {
        this.photo = photo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
