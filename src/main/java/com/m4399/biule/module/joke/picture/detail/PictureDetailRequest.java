/*
 * Request for the detail page of one picture joke. It posts the joke id to the joke page path and,
 * on success, parses the joke into a PictureModel kept as the result. When the response also
 * carries an extra album object, that object becomes one more page appended after the joke's own
 * picture pages and linked back to the joke.
 */
package com.m4399.biule.module.joke.picture.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.module.joke.picture.PictureModel;

import java.util.List;
import java.util.Map;

public class PictureDetailRequest extends PagedRequest<PictureModel> {
    private int jokeId;
    private PictureModel picture;

    public PictureDetailRequest(int jokeId) {
        // Fixed path; only the joke id changes per request.
        setPath("joke/getjokepage");
        this.jokeId = jokeId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The id is sent as its decimal string, for example 42 becomes "42".
        params.put("joke_id", "" + jokeId);
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // Base paged-result handling runs before the joke fields are read.
        super.onResultReceived(jsonObject);

        PictureModel pictureModel = null;
        // Without a joke object the picture stays null and the extra page is skipped.
        if (jsonObject.has("joke")) {
            pictureModel = PictureModel.from(jsonObject.getAsJsonObject("joke"));
            setPicture(pictureModel);
        }
        // The extra page needs the parsed joke, because it is appended to that joke's page list.
        if (pictureModel != null && jsonObject.has("gao_xiao_tu_ji")) {
            PictureModel extraPageModel = PictureModel.from(jsonObject.getAsJsonObject("gao_xiao_tu_ji"));
            // Links the extra page to its parent joke.
            extraPageModel.setPictureModel(pictureModel);
            List<BasePictureModel> list = pictureModel.getPictureDetailModels();
            // Added last, so with three picture pages the extra page sits at position 3 in the
            // pager.
            list.add(extraPageModel);
            pictureModel.setPictureDetailModels(list);
        }
    }

    public PictureModel getPicture() {
        return picture;
    }

    public void setPicture(PictureModel picture) {
        this.picture = picture;
    }
}
