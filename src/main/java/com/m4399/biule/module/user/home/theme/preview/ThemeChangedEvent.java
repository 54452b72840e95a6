/*
 * Event object carrying the URL and image id of a newly applied cover; the id stays 0 until
 * setImageId is called.
 */
package com.m4399.biule.module.user.home.theme.preview;

public class ThemeChangedEvent {
    private String url;
    private int imageId = 0;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
