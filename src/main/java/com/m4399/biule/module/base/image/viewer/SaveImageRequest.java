package com.m4399.biule.module.base.image.viewer;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * Save an image with its original url to the server.
 */
public class SaveImageRequest extends JsonApi {
    private String url;

    public SaveImageRequest(String url) {
        setPath("others/saveImg");
        this.url = url;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        // The url is sent as the single url parameter of others/saveImg.
        params.put("url", url);
    }
}
