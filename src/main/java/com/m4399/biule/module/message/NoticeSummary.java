/*
 * Holds the unread notice counts per category, plus cover icon data and a game-center count, built
 * from the notice response by fromJson. totalCount is stored rather than computed, so code that
 * changes a category count through its setter must also set the total.
 */
package com.m4399.biule.module.message;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

/**
 * 通知摘要
 */
public class NoticeSummary extends SceneModel {
    public static final String TYPE_FUNNY = "notice_funny";
    public static final String TYPE_COMMENT = "notice_comment";
    public static final String TYPE_FAN = "message.fan.notify";
    public static final String TYPE_SYSTEM = "notice_system";

    private int funnyCount;
    private int doutuFunnyCount;
    private int commentCount;
    private int systemCount;
    private int fansCount;
    private int totalCount;

    private String iconName;
    /**
     * Holds -1 when the response has no icon name; otherwise it holds the cover's set_time value.
     */
    private long setTime;

    /**
     * Comes from the game-center section, kept apart from the category counts and not included in
     * the total.
     */
    private int newNoticeCount;

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public NoticeSummary() {
    }

    /**
     * fansCount is still zero at this point, so the total is only the three given counts: 2, 3 and
     * 1 give 6.
     */
    public NoticeSummary(int funnyCount, int commentCount, int systemCount) {
        this.funnyCount = funnyCount;
        this.commentCount = commentCount;
        this.systemCount = systemCount;
        this.totalCount = this.funnyCount + this.commentCount + this.systemCount + this.fansCount;
    }

    public int getFunnyCount() {
        return funnyCount;
    }

    public void setFunnyCount(int funnyCount) {
        this.funnyCount = funnyCount;
    }

    public int getDoutuFunnyCount() {
        return doutuFunnyCount;
    }

    public void setDoutuFunnyCount(int doutuFunnyCount) {
        this.doutuFunnyCount = doutuFunnyCount;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public long getSetTime() {
        return setTime;
    }

    public void setSetTime(long setTime) {
        this.setTime = setTime;
    }

    public int getNewNoticeCount() {
        return newNoticeCount;
    }

    public void setNewNoticeCount(int newNoticeCount) {
        this.newNoticeCount = newNoticeCount;
    }

    /**
     * Builds a summary from the full response by reading three sections: per-category counts under
     * notice, the cover icon name and its set time under cover, and the new-notice count under
     * gamecenter_info.
     */
    public static NoticeSummary fromJson(JsonObject json) {
        JsonObject notice = JsonUtils.getObject(json, "notice");
        NoticeSummary noticeSummary = new NoticeSummary();

        int funnyCount = JsonUtils.getInt(notice, "funny");
        int doutuFunnyCount = JsonUtils.getInt(notice, "doutu_funny");
        int commentCount = JsonUtils.getInt(notice, "comment");
        int systemCount = JsonUtils.getInt(notice, "system");
        int fansCount = JsonUtils.getInt(notice, "fans");

        JsonObject cover = JsonUtils.getObject(json, "cover");
        String iconName = JsonUtils.getString(cover, "icon_name");
        // set_time is read only when an icon name is present; a blank name stores -1 instead.
        long setTime = StringUtils.isBlank(iconName) ? -1L : JsonUtils.getLong(cover, "set_time");

        JsonObject gameCenterInfo = JsonUtils.getObject(json, "gamecenter_info");
        int newNoticeCount = JsonUtils.getInt(gameCenterInfo, "notice_new");

        noticeSummary.setFunnyCount(funnyCount);
        noticeSummary.setDoutuFunnyCount(doutuFunnyCount);
        noticeSummary.setCommentCount(commentCount);
        noticeSummary.setSystemCount(systemCount);
        noticeSummary.setFansCount(fansCount);
        // The total sums only the funny, comment, system and fans counts. For example, funny 3,
        // doutu 5, comment 2, system 1 and fans 4 give 10, with the doutu and new-notice counts
        // left out.
        noticeSummary.setTotalCount(funnyCount + commentCount + systemCount + fansCount);
        noticeSummary.setIconName(iconName);
        noticeSummary.setSetTime(setTime);
        noticeSummary.setNewNoticeCount(newNoticeCount);

        return noticeSummary;
    }
}
