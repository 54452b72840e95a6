/*
 * Handles the unread messages push. parse reads the per-kind counts and folds fans into the total.
 * handle then takes off the counts of each kind whose notification switch is off, and shows a tip
 * only if the adjusted total stays positive. The title is the stored username, and a tap opens the
 * user center tab of MainActivity.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.util.JsonUtils;

/**
 * 用户有未读消息。
 */
public class UnreadPush extends BasePush {
    /**
     * 未读总数，解析后为 content + fans。
     */
    private int contentCount;
    private int funnyCount;
    private int commentCount;
    /**
     * 系统通知。
     */
    private int systemCount;
    /**
     * 新粉丝。
     */
    private int fansCount;

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public int getFunnyCount() {
        return funnyCount;
    }

    public void setFunnyCount(int funnyCount) {
        this.funnyCount = funnyCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);

        contentCount = JsonUtils.getInt(jsonObject, "content");
        funnyCount = JsonUtils.getInt(jsonObject, "funny");
        commentCount = JsonUtils.getInt(jsonObject, "comment");
        systemCount = JsonUtils.getInt(jsonObject, "system");
        fansCount = JsonUtils.getInt(jsonObject, "fans");

        contentCount += fansCount;

        // The username kept in preferences becomes the title, replacing any "content_title" from
        // the payload.
        setContentTitle(PreferenceHelper.getInstance().getString("user_username"));
        setEventName("未读消息");
        // Every UnreadPush posts under the same notification id, 2.
        setNotificationType(TYPE_CONTENT);
    }

    @Override
    public void handle() {
        // The deductions run before the check, so a notification appears only if the adjusted
        // total is above zero. Example: content 3 and fans 2 give 5; with the fan switch off, 2 is
        // taken off and the tip shows 3.
        saveUnreadCounts();

        if (contentCount > 0) {
            // Replaces the payload's content text with a tip built from the adjusted total.
            setContent(Biule.getStringResource(R.string.unread_notification_tip, contentCount));
            super.handle();
        }
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
        intent.setData(Uri.parse(SchemeRouter.buildSchemeUrl("userCenter")));
        intent.putExtra("com.m4399.biule.extra.MAIN_FRAGMENT", "fragment_main_center");
    }

    /**
     * Each key is a per-kind notification switch, read with a default of true, so a key that was
     * never stored counts as enabled.
     */
    private void saveUnreadCounts() {
        subtractUnread("notice_funny", funnyCount);
        subtractUnread("notice_comment", commentCount);
        subtractUnread("notice_system", systemCount);
        subtractUnread("message.fan.notify", fansCount);
    }

    // 该类通知被关闭时，从未读总数中扣除
    private void subtractUnread(final String key, int count) {
        // Only an explicit false deducts. Example: content 1 and funny 2 with the funny switch off
        // give a total of -1, and handle then posts nothing.
        if (!PreferenceHelper.getInstance().getBoolean(key, true)) {
            contentCount -= count;
        }
    }
}
