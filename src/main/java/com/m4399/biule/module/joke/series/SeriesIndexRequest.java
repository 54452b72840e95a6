/*
 * Calls the joke_tag/index endpoint and keeps only the subject_update_time field of the result,
 * read as a long. Callers should read getSubjectUpdateTime only after the result has arrived;
 * before that it holds 0.
 */
package com.m4399.biule.module.joke.series;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

public class SeriesIndexRequest extends JsonApi {
    private long subjectUpdateTime;

    @Override
    public String getPath() {
        return "joke_tag/index";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public void onResultReceived(JsonObject result) {
        subjectUpdateTime = JsonUtils.getLong(result, "subject_update_time");
    }

    public long getSubjectUpdateTime() {
        return subjectUpdateTime;
    }
}
