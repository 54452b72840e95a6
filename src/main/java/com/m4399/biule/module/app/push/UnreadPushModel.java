/*
 * Holds the unread counts carried by a push message: after the base parse, the total comes from
 * the content key, and the funny, comment and system keys give the counts per category. The
 * setters let callers overwrite any of them.
 */
package com.m4399.biule.module.app.push;

import com.google.gson.JsonObject;
import com.m4399.biule.util.GsonUtils;

public class UnreadPushModel extends PushModel {
    private int mCount;
    private int mFunnyCount;
    private int mCommentCount;
    private int mSystemCount;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public int getFunnyCount() {
        return mFunnyCount;
    }

    public void setFunnyCount(int funnyCount) {
        this.mFunnyCount = funnyCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        this.mCommentCount = commentCount;
    }

    public int getSystemCount() {
        return mSystemCount;
    }

    public void setSystemCount(int systemCount) {
        this.mSystemCount = systemCount;
    }

    @Override
    public void parse(JsonObject object) {
        super.parse(object);

        // The total is read from its own key and is not computed here as the sum of the three
        // category counts.
        mCount = GsonUtils.getInt(object, "content");
        mFunnyCount = GsonUtils.getInt(object, "funny");
        mCommentCount = GsonUtils.getInt(object, "comment");
        mSystemCount = GsonUtils.getInt(object, "system");
    }
}
