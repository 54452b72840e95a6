/*
 * API call that sets the user's home cover, sending the image id as the decimal img_id parameter
 * to the my/setCover path.
 */
package com.m4399.biule.module.user.home.theme.preview;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class SetCoverRequest extends JsonApi {
    private int imageId;

    public SetCoverRequest(int imageId) {
        this.imageId = imageId;
    }

    @Override
    public String getPath() {
        return "my/setCover";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("img_id", "" + imageId);
    }
}
