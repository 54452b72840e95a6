/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

/**
 * One chat message.
 */
public class YWMessage {

    /**
     * Sub type of custom messages.
     */
    public static final int SUB_TYPE_CUSTOM = 66;
    /**
     * Sub type of plain text messages.
     */
    public static final int SUB_TYPE_TEXT = 0;

    /**
     * Send states.
     */
    public static final int STATE_SENDING = 0;
    public static final int STATE_SENT = 1;
    public static final int STATE_FAILED = 2;

    private final int mSubType;
    private final YWMessageBody mBody;
    private final long mTime = System.currentTimeMillis();
    private String mAuthorUserId;
    private int mSendState = STATE_SENDING;

    public YWMessage(int subType, YWMessageBody body) {
        mSubType = subType;
        mBody = body;
    }

    public int getSubType() {
        return mSubType;
    }

    public YWMessageBody getMessageBody() {
        return mBody;
    }

    public long getTime() {
        return mTime;
    }

    public String getAuthorUserId() {
        return mAuthorUserId;
    }

    void setAuthorUserId(String authorUserId) {
        mAuthorUserId = authorUserId;
    }

    public int getSendState() {
        return mSendState;
    }

    void setSendState(int sendState) {
        mSendState = sendState;
    }
}
