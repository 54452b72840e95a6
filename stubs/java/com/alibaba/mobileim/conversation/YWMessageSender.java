/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Sends messages of one conversation: the message joins the conversation at once and its send
 * state follows the transport's answer.
 */
public class YWMessageSender {

    /**
     * Carries messages to the server.
     */
    public interface Transport {
        /**
         * @return the logged-in user's id, the author of sent messages
         */
        String getSelfUserId();

        /**
         * The message joins its conversation before it is sent.
         */
        void onSending(YWConversation conversation, YWMessage message);

        void send(YWConversation conversation, YWMessage message, long timeout, IWxCallback callback);
    }

    private final YWConversation mConversation;
    private final Transport mTransport;

    YWMessageSender(YWConversation conversation, Transport transport) {
        mConversation = conversation;
        mTransport = transport;
    }

    /**
     * @param timeout  milliseconds to wait for the server
     * @param callback told of the result, may be null
     */
    public void sendMessage(final YWMessage message, long timeout, final IWxCallback callback) {
        message.setAuthorUserId(mTransport.getSelfUserId());
        message.setSendState(YWMessage.STATE_SENDING);
        mTransport.onSending(mConversation, message);
        mTransport.send(mConversation, message, timeout, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                message.setSendState(YWMessage.STATE_SENT);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String info) {
                message.setSendState(YWMessage.STATE_FAILED);
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
    }
}
