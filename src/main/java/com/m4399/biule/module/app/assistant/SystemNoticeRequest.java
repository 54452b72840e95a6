/*
 * Paged list request for the "my/systemNotice" endpoint that marks itself non-refreshable and
 * turns each JSON element of the list into a MessageItem through MessageItem.fromJson.
 */
package com.m4399.biule.module.app.assistant;

import com.google.gson.JsonObject;
import com.m4399.biule.module.app.assistant.message.MessageItem;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

/**
 * 系统消息请求。
 */
public class SystemNoticeRequest extends ListRequest {
    public SystemNoticeRequest(int page) {
        super(page);

        setRefreshable(false);
        setPath("my/systemNotice");
    }

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return MessageItem.fromJson(object);
    }
}
