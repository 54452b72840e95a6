/*
 * Request for one page of the user's funny jokes from the "my/getmyfunnyjokes" path, turning each
 * JSON entry into a joke model.
 */
package com.m4399.biule.module.joke.funny;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

public class MyFunnyJokesRequest extends ListRequest {
    {
        setPath("my/getmyfunnyjokes");
    }

    public MyFunnyJokesRequest(int page) {
        super(page);
    }

    @Override
    public AdapterItem parseItem(JsonObject json) {
        // joke_type picks the model: 6 gives HhxbItemModel, 7 gives PictureModel, and any other
        // value gives a plain JokeModel. Only the first two get a clickable type label, and for
        // HhxbItemPresenter that flag makes a tap on the label open the hhxb list.
        int type = JsonUtils.getInt(json, "joke_type");
        JokeModel item;
        if (type == 6) {
            item = HhxbItemModel.fromJson(json);
            ((HhxbItemModel) item).setTypeLabelCanClick(true);
        } else if (type == 7) {
            item = PictureModel.from(json);
            ((PictureModel) item).setTypeLabelCanClick(true);
        } else {
            item = JokeModel.from(json);
        }

        return item;
    }
}
