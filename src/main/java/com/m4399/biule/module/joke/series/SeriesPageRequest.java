/*
 * Paged request to joke_tag/getPage. Each object in its result becomes a SeriesItem through
 * parseItem.
 */
package com.m4399.biule.module.joke.series;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class SeriesPageRequest extends ListRequest {
    public SeriesPageRequest(int page) {
        super(page);
    }

    @Override
    public String getPath() {
        return "joke_tag/getPage";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The superclass parameters are added first, then the fixed type value is added alongside
        // them.
        params.put("type", "-3");
    }

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return SeriesItem.fromJson(object);
    }
}
