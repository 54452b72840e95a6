/*
 * Multipart upload request that sends a new joke to the joke/addjoke path. fillParams sends the
 * text, the tag ids as one list string and, when a photo file path is set, the photo's name, a
 * directory flag and the file itself. onResult keeps the returned joke id for getJokeId.
 */
package com.m4399.biule.module.joke.post;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.MultipartRequest;
import com.m4399.biule.module.joke.tag.search.TagModel;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.ResourceUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JokePostRequest extends MultipartRequest {
    private String text;
    private String photoPath;
    private Uri photoUri;
    private List<TagModel> tags;

    private int jokeId;

    public JokePostRequest(String text, String photoPath, List<TagModel> tags) {
        this.text = text;
        this.photoPath = photoPath;
        this.tags = tags;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }


    @Override
    public String getPath() {
        return "joke/addjoke";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        if (text == null) {
            text = "";
        }

        params.put("joke_char", text);
        // Tag ids are formatted with Arrays.toString, so ids 12 and 7 give "[12, 7]" and no tags
        // give "[]".
        int length = tags == null ? 0 : tags.size();
        final int[] tagIds = new int[length];
        for (int i = 0; i < length; i++) {
            tagIds[i] = tags.get(i).getTagId();
        }
        params.put("tags", Arrays.toString(tagIds));

        if (!TextUtils.isEmpty(photoPath)) {
            // The name and the directory flag come from the gallery uri set through setPhotoUri,
            // while the uploaded file is the confirmed photoPath. If the uri resolves to no path,
            // only the file is sent.
            String path = ResourceUtils.getPathFromUri(Biule.getContext(), photoUri);
            if (!TextUtils.isEmpty(path)) {
                String name = Uri.decode(new File(path).getName());

                params.put("photo_name", name);

                // 判断图片是否位于应用自己的目录
                final boolean isBiuleSource = path.contains("/\u7206\u7b11\u4e00\u523b");
                params.put("is_biule_dir", isBiuleSource ? "1" : "0");
            }

            addFile("joke_photo", photoPath);
        }
    }

    @Override
    protected void onResult(JsonObject data) {
        jokeId = JsonUtils.getInt(data, "joke_id");
    }

    public int getJokeId() {
        return jokeId;
    }
}
