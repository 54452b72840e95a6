/*
 * Paged POST to joke_tag/getSubject for one subject's jokes. When a result arrives, it first
 * stores the subject name and the hot comments for that response. It then lets ListRequest process
 * the result, and each item object becomes a JokeModel with its matching hot comments attached.
 */
package com.m4399.biule.module.joke.series.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentHelper;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemModel;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

public class SeriesDetailRequest extends ListRequest {
    private int subjectId;
    private String subjectName;
    private Map<String, List<HotCommentItemModel>> hotComments;

    /**
     * This constructor leaves subjectId at 0, so fillParams sends subject_id "0".
     */
    public SeriesDetailRequest(int page) {
        super(page);
    }

    public SeriesDetailRequest(int page, int subjectId) {
        super(page);
        this.subjectId = subjectId;
    }

    @Override
    public String getPath() {
        return "joke_tag/getSubject";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public int getMode() {
        return 1;
    }

    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The int becomes a string by concatenation, so subject 42 is sent as "42".
        params.put("subject_id", "" + subjectId);
    }

    @Override
    public void onResultReceived(JsonObject result) {
        subjectName = JsonUtils.getString(result, "name");
        // parseJoke reads hotComments, so this must be set before super.onResultReceived handles
        // the result.
        hotComments = HotCommentHelper.parseComments(result);
        super.onResultReceived(result);
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.joke_empty_tip;
    }

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return parseJoke(object);
    }

    public SceneModel parseJoke(JsonObject object) {
        JokeModel joke = JokeModel.from(object, true);
        // Attaches to this joke whatever entries in the stored hot comment map belong to it.
        HotCommentHelper.attachHotComment(joke, hotComments);
        return joke;
    }
}
