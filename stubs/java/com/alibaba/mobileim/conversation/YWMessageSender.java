/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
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
        mConversation.addMessage(message);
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
