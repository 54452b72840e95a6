/*
 * Builds the paged request for one emotion tag, or for the hot and newest lists that negative ids
 * select, and parses each JSON item into an Emotion. The static create method picks the
 * constructor and the path. fillParams then sends both tag_id and type whichever path was chosen.
 */
package com.m4399.biule.module.emotion.category.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.emotion.Emotion;

import java.util.Map;

public class CategoryDetailRequest extends PagedRequest<Emotion> {

    private int tagId;
    private String type = "";

    private CategoryDetailRequest(int id, int page) {
        super(page);

        setPath("emoji/getTagDetail");

        this.tagId = id;
    }

    private CategoryDetailRequest(String type, int page) {
        super(page);

        setPath("emoji/getTagDetail");

        this.type = type;
    }

    @Override
    public void fillParams(Map params) {
        super.fillParams(params);

        // A type request leaves tagId at 0 and a tag request leaves type empty, yet both keys are
        // sent on every request.
        params.put("tag_id", "" + tagId);
        params.put("type", type);
    }

    public Emotion parseEmotion(JsonObject jsonObject) {
        return Emotion.fromJson(jsonObject);
    }

    /**
     * 负数的分类 id 表示热门(-1)或最新列表
     */
    public static CategoryDetailRequest create(int categoryId, int page) {
        CategoryDetailRequest request;
        // For example, -1 gives type hot, while -2 or -5 give type new, all on the emoji/getList
        // path; zero and positive ids keep the tag detail path.
        if (categoryId < 0) {
            String type = (categoryId == -1) ? "hot" : "new";
            request = new CategoryDetailRequest(type, page);
            request.setPath("emoji/getList");
        } else {
            request = new CategoryDetailRequest(categoryId, page);
        }

        return request;
    }

    @Override
    public Emotion parseItem(JsonObject jsonObject) {
        return parseEmotion(jsonObject);
    }
}
