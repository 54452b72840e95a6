/*
 * Paged request for one user's jokes, sending type and user_id along with the base params. Before
 * the items are handled, it records the response's list type and the owner's icon URL. parseJoke
 * uses these to pick a model class and to decide whether plain jokes carry that icon.
 */
package com.m4399.biule.module.user.home.joke;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class JokeListRequest extends ListRequest {
    private int requestType;
    private int userId;
    private int listType;
    private String userIcon;

    /**
     * This constructor takes no page and leaves paging to ListRequest's no-argument constructor.
     */
    public JokeListRequest(int requestType, int userId) {
        super();
        setPath("list/getMyJokes");
        this.requestType = requestType;
        this.userId = userId;
    }

    public JokeListRequest(int requestType, int userId, int page) {
        super(page);
        setPath("list/getMyJokes");
        this.requestType = requestType;
        this.userId = userId;
    }

    @Override
    public AdapterItem parseItem(JsonObject data) {
        return parseJoke(data);
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("type", requestType + "");
        params.put("user_id", userId + "");
    }

    @Override
    public void onResultReceived(JsonObject data) {
        // Set before super.onResultReceived, so any parseJoke call made from the base handler
        // already sees this response's listType and userIcon.
        JsonObject userInfo = JsonUtils.getJsonObject(data, "userInfo");
        userIcon = JsonUtils.getString(userInfo, "user_icon");
        userIcon = ApiEnvironment.getImageUrl(userIcon);
        listType = JsonUtils.getInt(data, "type");
        super.onResultReceived(data);
    }

    public SceneModel parseJoke(JsonObject data) {
        int jokeType = JsonUtils.getInt(data, "joke_type");
        JokeModel model;
        // A joke_type of 6 builds an HhxbItemModel and 7 builds a PictureModel, both with
        // clickable type labels; any other value becomes a JokeModel.
        if (jokeType == 6) {
            HhxbItemModel item = HhxbItemModel.fromJson(data);
            item.setTypeLabelCanClick(true);
            model = item;
        } else if (jokeType == 7) {
            PictureModel item = PictureModel.from(data);
            item.setTypeLabelCanClick(true);
            model = item;
        } else {
            // When listType is 3, the plain joke is built without the owner's icon; otherwise
            // userIcon is passed in.
            model = listType == 3 ? JokeModel.from(data) : JokeModel.from(data, userIcon);
        }

        return model;
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.joke_empty_tip;
    }

    public int getListType() {
        return listType;
    }
}
