/*
 * Request model for the emotion index that, after the inherited paged parsing, reads the page's
 * side sections from the same JSON root. parseResponse casts the raw response and funnels it into
 * onResultReceived. That method fills the banner, keywords, fight block, two category lists and
 * recommended emotions, which the getters then expose to the presenter.
 */
package com.m4399.biule.module.emotion.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.base.recycler.banner.BannerPager;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.category.EmotionCategory;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

import java.util.List;

public class EmotionPageData extends PagedRequest {
    private BannerPager banner;
    private FightData fight;
    private List<Emotion> recommend;
    private List<EmotionCategory> tags;
    private List<EmotionCategory> detailTags;
    private String[] keywords;

    /**
     * Fixes the endpoint path and the list key "new" once, so every instance asks for the same
     * index.
     */
    public EmotionPageData() {
        setListKey("new");
        setPath("emoji/index");
    }

    @Override
    public void parseResponse(Object response) {
        // The response must be a JsonObject; any other type throws ClassCastException here.
        onResultReceived((JsonObject) response);
    }

    @Override
    public Object parseItem(JsonObject item) {
        // Elements handed in by the base class become Emotion objects, mapped the same way as
        // parseEmotion below.
        return parseEmotion(item);
    }

    @Override
    public void onResultReceived(JsonObject root) {
        // Runs the inherited parsing first, then reads the extra sections from the same root.
        super.onResultReceived(root);

        JsonArray flash = JsonUtils.getJsonArray(root, "flash");
        // The keywords arrive as one string and are split on "-".
        keywords = StringUtils.split(JsonUtils.getString(root, "keywords"), "-");
        banner = BannerPager.fromJson(flash);

        // The fight block is set only when both "doutu" and its "images" child exist; otherwise
        // fight keeps its previous value, null for a fresh request, and the presenter then adds no
        // fight entry.
        if (root.has("doutu")) {
            JsonObject doutu = JsonUtils.getJsonObject(root, "doutu");
            if (doutu.has("images")) {
                fight = FightData.fromJson(JsonUtils.getJsonObject(doutu, "images"));
            }
        }

        // The banner may be null, so its type is tagged only when one was built.
        if (banner != null) {
            banner.setType("emotion_banner");
        }

        // One mapper serves both category lists, since every element of each is an
        // EmotionCategory.
        ItemMapper mapper = new ItemMapper() {
            @Override
            public EmotionCategory map(JsonObject item) {
                return parseCategory(item);
            }

            public EmotionCategory parseCategory(JsonObject item) {
                return EmotionCategory.fromJson(item);
            }
        };
        tags = parseListFrom(root, "tags", mapper);
        detailTags = parseListFrom(root, "detail_tags", mapper);

        // Recommended emotions get their own mapper; its parseEmotion shadows the outer method but
        // maps the same way.
        recommend = parseListFrom(root, "recommend", new ItemMapper() {
            @Override
            public Emotion map(JsonObject item) {
                return parseEmotion(item);
            }

            public Emotion parseEmotion(JsonObject item) {
                return Emotion.fromJson(item);
            }
        });
    }

    public Emotion parseEmotion(JsonObject item) {
        return Emotion.fromJson(item);
    }

    public BannerPager getBanner() {
        return banner;
    }

    public List<Emotion> getRecommendEmotions() {
        return recommend;
    }

    public List<EmotionCategory> getTags() {
        return tags;
    }

    public List<EmotionCategory> getDetailTags() {
        return detailTags;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public FightData getFight() {
        return fight;
    }

    public void setFight(FightData fight) {
        this.fight = fight;
    }
}
