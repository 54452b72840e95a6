/*
 * Requests one page of column content and splits the JSON result into a banner, an hhxb list, a
 * series list and a picture list. The presenter reads these through the getters once the response
 * arrives. The constructor fixes the request path and the type sent with every request.
 * onResultReceived fills all four fields and flags the first page as empty when none of the three
 * lists holds anything.
 */
package com.m4399.biule.module.joke.column;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.base.recycler.banner.BannerPager;
import com.m4399.biule.module.joke.column.hhxb.ColumnHhxbData;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.module.joke.series.SeriesItem;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 专栏对应的数据模型。
 */
public class ColumnModel extends PagedRequest<PictureModel> {
    private int type;

    private List<PictureModel> pictures;
    private List<SeriesItem> series;
    private BannerPager banner;
    private ColumnHhxbData hhxbData;

    public ColumnModel(int type) {
        setPath("joke_tag/getPage");
        this.type = type;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The type is sent as a string, so a type of -7 goes out as "-7".
        params.put("type", "" + type);
    }

    @Override
    public void onResultReceived(JsonObject result) {
        super.onResultReceived(result);
        JsonArray bannerJson = JsonUtils.getJsonArray(result, "flash");
        JsonArray hhxbJson = JsonUtils.getJsonArray(result, "ha_ha_xiao_bao");
        // The banner may come back null, so its type is set only when one was built.
        banner = BannerPager.fromJson(bannerJson);
        if (banner != null) {
            banner.setType("joke_column_banner");
        }
        hhxbData = ColumnHhxbData.fromJsonArray(hhxbJson);
        series = parseListFrom(result, "gao_xiao_subject", new ItemMapper<SeriesItem>() {
            @Override
            public SeriesItem map(JsonObject json) {
                return SeriesItem.fromJson(json);
            }
        });
        pictures = parseListFrom(result, "gao_xiao_tu_ji", new ItemMapper<PictureModel>() {
            @Override
            public PictureModel map(JsonObject json) {
                return PictureModel.from(json);
            }
        });
        // The banner is not counted, so a page that holds only a banner is still marked empty. If
        // the hhxb list itself is null, the first clause is false and the page counts as not
        // empty.
        if ((hhxbData.getItems() != null && hhxbData.getItems().isEmpty())
                && series.isEmpty()
                && pictures.isEmpty()) {
            setFirstPageEmpty(true);
        } else {
            setFirstPageEmpty(false);
        }

    }

    public BannerPager getBanner() {
        return banner;
    }

    public List<SeriesItem> getSeries() {
        return series;
    }

    public List<PictureModel> getPictures() {
        return pictures;
    }

    public ColumnHhxbData getHhxbData() {
        return hhxbData;
    }
}
