/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

/**
 * Makes messages.
 */
public final class YWMessageChannel {

    private YWMessageChannel() {
    }

    public static YWMessage createCustomMessage(YWMessageBody body) {
        return new YWMessage(YWMessage.SUB_TYPE_CUSTOM, body);
    }

    /**
     * A plain text message, as the chat screen's input sends it.
     */
    public static YWMessage createTextMessage(String text) {
        YWMessageBody body = new YWMessageBody();
        body.setContent(text);
        body.setSummary(text);
        return new YWMessage(YWMessage.SUB_TYPE_TEXT, body);
    }
}
