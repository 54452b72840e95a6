package com.m4399.biule.module.message.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.message.MessageInfo;
import com.m4399.biule.module.message.MessageItem;
import com.m4399.biule.module.message.MessageLink;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

/**
 * 收到的评论
 */
public class CommentListRequest extends ListRequest {
    private long serverTime;

    public CommentListRequest(int page) {
        super(page);
        setPath("list/getmycomment");
    }

    @Override
    public void onResultReceived(JsonObject data) {
        // Set before the rows are parsed, so every row measures its age against the server clock.
        serverTime = JsonUtils.getLong(data, "time");

        if (isFirstPage()) {
            addItem(DividerItem.create());
        }
        super.onResultReceived(data);
    }

    /**
     * One row: the commenter (user fields and message_time), the comment text, the joke photo
     * shown on the right and the url opened on a tap.
     */
    @Override
    public MessageItem parseItem(JsonObject object) {
        MessageInfo info = MessageInfo.fromJson(object, serverTime);

        String jokePhoto = JsonUtils.getString(object, "joke_photo");
        // A photo of "0" means a text joke, so no target image is shown.
        String photoUrl = "0".equals(jokePhoto) ? null : ApiEnvironment.buildImageUrl(jokePhoto, "~60x60", false);
        info.setContent(MessageLink.ofText(photoUrl));
        info.setSubject(MessageLink.ofUrl(JsonUtils.getString(object, "comment_content")));
        info.setTargetUrl(JsonUtils.getString(object, "url"));

        MessageItem item = new MessageItem(info);
        item.setTitle("user_message_comment_subtitle");
        item.setEventId("action_message_comment");
        item.setEventParameterId("content");
        item.setAvatarEventValue("收到的评论-头像");
        return item;
    }

    @Override
    public int getEmptyTipRes() {
        return R.string.user_message_comment_empty_tip;
    }
}
