/*
 * Fetches one page of the user's favorited jokes from "list/getfavorite" with refresh disabled.
 * Each JSON item becomes a joke model of the matching kind. Every item is marked favorited, since
 * the list only holds favorites; a later toggle therefore sends a delete request.
 */
package com.m4399.biule.module.joke.favorite;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

/**
 * 我收藏的段子列表
 */
public class FavoriteListRequest extends ListRequest {

    public FavoriteListRequest(int page) {
        super(page);
        setPath("list/getfavorite");
        setRefreshable(false);
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        // List items are the SceneModel that parseModel builds, used directly as adapter items.
        return parseModel(jsonObject);
    }

    public SceneModel parseModel(JsonObject jsonObject) {
        JokeModel jokeModel;
        int jokeType = JsonUtils.getInt(jsonObject, "joke_type");
        // joke_type 6 builds an HhxbItemModel and 7 builds a PictureModel; both also get a
        // clickable type label. Any other value builds a plain JokeModel, which is only marked
        // favorited.
        if (jokeType == 6) {
            jokeModel = HhxbItemModel.fromJson(jsonObject);
            ((HhxbItemModel) jokeModel).setTypeLabelCanClick(true);
            ((HhxbItemModel) jokeModel).setFavorited(true);
        } else if (jokeType == 7) {
            jokeModel = PictureModel.from(jsonObject);
            ((PictureModel) jokeModel).setTypeLabelCanClick(true);
            ((PictureModel) jokeModel).setFavorited(true);
        } else {
            jokeModel = JokeModel.from(jsonObject);
            jokeModel.setFavorited(true);
        }
        return jokeModel;
    }
}
