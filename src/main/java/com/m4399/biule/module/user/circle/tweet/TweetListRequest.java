/*
 * Fetches one page of the followed-users joke feed from list/getmyfollowjokes, with the request
 * marked as not refreshable. On each result it first parses the response's hot comments into a
 * map. It then lets ListRequest parse the items through parseJoke, which builds a model by
 * joke_type and attaches the matching hot comments. It also records the id of the first plain joke
 * parsed, which TweetPresenter reads once the request succeeds.
 */
package com.m4399.biule.module.user.circle.tweet;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentHelper;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemModel;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

public class TweetListRequest extends ListRequest {
    /**
     * Set in onResultReceived and read by parseJoke; it is null until a result arrives.
     */
    private Map<String, List<HotCommentItemModel>> hotComments;

    /**
     * 第一条普通笑话的id，如果没有则为0
     */
    private int lastJokeId;

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return parseJoke(object);
    }

    public TweetListRequest(int page) {
        super(page);

        setRefreshable(false);
        setPath("list/getmyfollowjokes");
    }

    /**
     * This must run before super parses items, because parseJoke attaches hot comments to each
     * item.
     */
    @Override
    public void onResultReceived(JsonObject object) {
        hotComments = HotCommentHelper.parseComments(object);

        super.onResultReceived(object);
    }

    public SceneModel parseJoke(JsonObject object) {
        JokeModel item;
        final int jokeType = JsonUtils.getInt(object, "joke_type");
        // For example, joke_type 6 builds an HhxbItemModel, 7 builds a PictureModel, and any other
        // value builds a plain JokeModel.
        if (jokeType == 6) {
            HhxbItemModel hhxbItem = HhxbItemModel.fromJson(object);
            item = hhxbItem;
            hhxbItem.setTypeLabelCanClick(true);
            HotCommentHelper.attachHotComment(item, hotComments);
        } else if (jokeType == 7) {
            PictureModel pictureItem = PictureModel.from(object);
            item = pictureItem;
            pictureItem.setTypeLabelCanClick(true);
            // Only the picture branch passes the extra true flag to attachHotComment.
            HotCommentHelper.attachHotComment(item, hotComments, true);
        } else {
            item = JokeModel.from(object);
            HotCommentHelper.attachHotComment(item, hotComments);

            // 记录第一条Id
            if (lastJokeId == 0) {
                lastJokeId = item.getJokeId();
            }
        }
        return item;
    }

    public int getLastJokeId() {
        return lastJokeId;
    }
}
