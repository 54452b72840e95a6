/*
 * Builds the multipart form for the tag-update path that the intro and nickname requests also use.
 * update_type 1 selects the avatar case, and the file at avatarPath is attached under the part
 * name "file".
 */
package com.m4399.biule.module.joke.tag.profile.avatar;

import com.m4399.biule.file.MultipartRequest;

import java.util.Map;

public class AvatarUploadRequest extends MultipartRequest {
    private int tagId;
    private String avatarPath;

    public AvatarUploadRequest(int tagId, String avatarPath) {
        this.tagId = tagId;
        this.avatarPath = avatarPath;
    }

    @Override
    public String getPath() {
        return "joke_tagmanage/updateTagInfo";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_id", "" + tagId);
        params.put("update_type", "1");
        addFile("file", avatarPath);
    }
}
