/*
 * Paged request for one pack's detail: it sends the pack id as p_id to emoji/getPackageDetail,
 * parses the images list into Emotion items, and reads the info object as the pack.
 */
package com.m4399.biule.module.emotion.pack.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.pack.EmotionPack;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class PackDetailRequest extends PagedRequest<Emotion> {

    private int packId;
    private EmotionPack pack;

    public PackDetailRequest(int page, int packId) {
        super(page);
        setPath("emoji/getPackageDetail");
        setListKey("images");
        this.packId = packId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("p_id", packId + "");
    }

    @Override
    public void onResultReceived(JsonObject data) {
        // Calls super first, so the paged items are handled before the pack is parsed; getPack
        // stays null until a result arrives.
        super.onResultReceived(data);
        pack = EmotionPack.parse(JsonUtils.getJsonObject(data, "info"));
    }

    @Override
    public Emotion parseItem(JsonObject jsonObject) {
        return parseEmotion(jsonObject);
    }

    /**
     * parseItem delegates here for each entry of the images list.
     */
    public Emotion parseEmotion(JsonObject jsonObject) {
        return Emotion.fromJson(jsonObject);
    }

    public EmotionPack getPack() {
        return pack;
    }
}
