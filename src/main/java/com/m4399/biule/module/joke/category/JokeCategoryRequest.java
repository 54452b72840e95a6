/*
 * List request for one page of a joke category from joke_tag/getPage, sending the category as the
 * type parameter next to the base paging parameters. The banner and hot comments are read from the
 * response before the base handling runs. parseItem builds an HhxbItemModel for joke_type 6, a
 * PictureModel for 7 and a JokeModel for any other type, attaches hot comments to each, and
 * records the id of the first JokeModel.
 */
package com.m4399.biule.module.joke.category;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.banner.BannerPager;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentHelper;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemModel;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

public class JokeCategoryRequest extends ListRequest {
    private BannerPager banner;
    private Map<String, List<HotCommentItemModel>> hotComments;
    private int firstJokeId;
    /**
     * Defaults to -1, but the only constructor always overwrites it.
     */
    private int category = -1;

    public JokeCategoryRequest(int index, int category) {
        super(index);
        setPath("joke_tag/getPage");
        setRefreshable(false);
        this.category = category;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("type", "" + category);
    }

    @Override
    public void onResultReceived(JsonObject json) {
        banner = BannerPager.fromJson(JsonUtils.getJsonArray(json, "flash"));
        // 推荐页的 banner
        if (category == -6 && banner != null) {
            banner.setType("joke_category_banner");
        }
        hotComments = HotCommentHelper.parseComments(json);
        // Banner and hot comments are stored before the base handling runs, so they are ready if
        // items are parsed there.
        super.onResultReceived(json);
    }

    @Override
    public AdapterItem parseItem(JsonObject data) {
        AdapterItem item;
        int type = JsonUtils.getInt(data, "joke_type");
        if (type == 6) {
            // 哈哈小报
            HhxbItemModel hhxb = HhxbItemModel.fromJson(data);
            hhxb.setTypeLabelCanClick(true);
            HotCommentHelper.attachHotComment(hhxb, hotComments);
            item = hhxb;
        } else if (type == 7) {
            PictureModel picture = PictureModel.from(data);
            picture.setTypeLabelCanClick(true);
            HotCommentHelper.attachHotComment(picture, hotComments, true);
            item = picture;
        } else {
            // -1 为热门
            JokeModel joke = JokeModel.from(data, category, category == -1);
            // Keeps the first JokeModel's id; HhxbItemModel and PictureModel items never set it,
            // and a joke whose id is 0 lets a later joke replace it.
            if (firstJokeId == 0) {
                firstJokeId = joke.getJokeId();
            }
            HotCommentHelper.attachHotComment(joke, hotComments);
            item = joke;
        }
        return item;
    }

    public int getFirstJokeId() {
        return firstJokeId;
    }

    public BannerPager getBanner() {
        return banner;
    }
}
