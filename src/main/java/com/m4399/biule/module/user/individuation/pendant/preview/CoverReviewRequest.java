/*
 * Fetches the preview details of one activity pendant. fillParams sends the icon id, and when the
 * JSON result arrives onResultReceived parses it into a PreviewInfo, which
 * PreviewPresenter.loadActivityPendant then reads through getInfo.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 获取挂件预览详情
 */
public class CoverReviewRequest extends JsonApi {
    private int iconId;
    private PreviewInfo info;

    @Override
    public String getPath() {
        return "huodong/getHdCoverReview";
    }

    public CoverReviewRequest(int iconId) {
        this.iconId = iconId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("icon_id", iconId + "");
    }

    @Override
    public void onResultReceived(JsonObject result) {
        info = PreviewInfo.fromJson(result);
    }

    /**
     * Returns null until onResultReceived has run.
     */
    public PreviewInfo getInfo() {
        return info;
    }
}
