/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop.model;

import android.view.View;

/**
 * One button of the chat screen's reply bar.
 */
public class ReplyBarItem {

    /**
     * Ids of the default items.
     */
    public static final int ID_CAMERA = 6001;
    public static final int ID_ALBUM = 6002;

    private int mItemId;
    private int mItemImageRes;
    private String mItemLabel;
    private View.OnClickListener mOnClickListener;

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public int getItemImageRes() {
        return mItemImageRes;
    }

    public void setItemImageRes(int itemImageRes) {
        mItemImageRes = itemImageRes;
    }

    public String getItemLabel() {
        return mItemLabel;
    }

    public void setItemLabel(String itemLabel) {
        mItemLabel = itemLabel;
    }

    public View.OnClickListener getOnClicklistener() {
        return mOnClickListener;
    }

    public void setOnClicklistener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
