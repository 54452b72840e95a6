/*
 * Request and parsed result for the discover index at path discovery/index. When the response
 * arrives, onResultReceived reads the nav banner, function entries under enter, an optional
 * more-entry image, tags under tags and hot jokes under hot, and sets each item's grid span. The
 * presenter reads the results through the getters. Only getEntries swaps in an empty list when
 * nothing was parsed.
 */
package com.m4399.biule.module.app.main.explore.page;

import com.google.gson.JsonObject;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.base.recycler.banner.BannerPager;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page model of explore page.
 */
public class ExplorePageModel extends ListRequest {
    /**
     * Image for the trailing more cell, read from enter_more.img; it stays null when enter_more is
     * absent.
     */
    private String enterMoreImage;

    private BannerPager navigation;
    private List<FunctionItem> entries;
    private List<TagCellModel> tags;
    private List<JokeModel> hotJokes;

    public ExplorePageModel(int pageIndex) {
        super(pageIndex);
        setRefreshable(false);
        setPath("discovery/index");
    }

    @Override
    public void onResultReceived(JsonObject resultObject) {
        navigation = BannerPager.fromJson(JsonUtils.getJsonArray(resultObject, "nav"));
        entries = parseListFrom(resultObject, "enter", new ItemMapper() {
            @Override
            public FunctionItem map(JsonObject item) {
                FunctionItem functionItem = FunctionItem.fromJson(item);
                // FunctionItem.fromJson may return null, so the span is set only on a real item;
                // the null is still returned to the list parser.
                if (functionItem != null) {
                    functionItem.setSpanSize(3);
                }
                return functionItem;
            }
        });
        // enter_more is optional; without it enterMoreImage keeps its current value.
        if (JsonUtils.has(resultObject, "enter_more")) {
            JsonObject enterMore = JsonUtils.getJsonObject(resultObject, "enter_more");
            enterMoreImage = JsonUtils.getString(enterMore, "img");
        }
        tags = parseListFrom(resultObject, "tags", new ItemMapper() {
            @Override
            public TagCellModel map(JsonObject item) {
                TagCellModel tagCellModel = TagCellModel.fromJson(item);
                // Span 3 of 12 columns puts four tags on each row.
                tagCellModel.setSpanSize(3);
                return tagCellModel;
            }
        });
        hotJokes = parseListFrom(resultObject, "hot", new ItemMapper() {
            @Override
            public JokeModel map(JsonObject item) {
                JokeModel jokeModel = JokeModel.from(item);
                // Span 12 makes each joke fill a whole row.
                jokeModel.setSpanSize(12);
                return jokeModel;
            }
        });
    }

    public BannerPager getNavigation() {
        return navigation;
    }

    public List<FunctionItem> getEntries() {
        // Never returns null: a fresh empty list is returned when no entries were parsed.
        return entries == null ? new ArrayList<FunctionItem>() : entries;
    }

    public List<TagCellModel> getTags() {
        return tags;
    }

    public List<JokeModel> getHotJokes() {
        return hotJokes;
    }

    public String getEnterMoreImage() {
        return enterMoreImage;
    }


}
