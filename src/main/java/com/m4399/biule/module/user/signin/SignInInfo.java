/*
 * Holds one user's sign-in state: whether today is signed, the total and consecutive counts, the
 * server sign-in time, and two day strings captured when the object is built. fromJson builds it
 * from a server result, copyFrom moves the counts and time into an existing instance, and reset
 * clears the signed flag. RemindFragment and SignInReceiver read stored values under the KEY_
 * constants.
 */
package com.m4399.biule.module.user.signin;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

public class SignInInfo extends SceneModel {
    public static final String KEY_TIME = "user.signin.time"; // 签到时间.
    public static final String KEY_TOTAL = "user.signin.total";
    public static final String KEY_COMBO = "user.signin.combo";
    public static final String KEY_REMIND = "user.signin.remind";

    private boolean signedToday;
    private int totalCount;
    private int comboCount;
    /**
     * Both day strings are computed once, at construction, so a long-lived instance keeps the day
     * it was created on.
     */
    private String todayDate = TimeFormatter.getTodayDay();
    private String yesterdayDate = TimeFormatter.getYesterdayDate();
    private long time;

    public boolean isSignedToday() {
        return signedToday;
    }

    public void setSignedToday(boolean signedToday) {
        this.signedToday = signedToday;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getYesterdayDate() {
        return yesterdayDate;
    }

    public void setYesterdayDate(String yesterdayDate) {
        this.yesterdayDate = yesterdayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Copies the flag, counts and time but not the day strings, which keep this instance's values.
     */
    public SignInInfo copyFrom(SignInInfo info) {
        setSignedToday(info.isSignedToday());
        setTotalCount(info.getTotalCount());
        setComboCount(info.getComboCount());
        setTime(info.getTime());
        return this;
    }

    public SignInInfo reset() {
        setSignedToday(false);
        // Sets the stored day to the yesterday string instead of recomputing either value.
        setTodayDate(getYesterdayDate());
        return this;
    }

    public static SignInInfo fromJson(JsonObject result) {
        long todaySignedTime = JsonUtils.getLong(result, "today", 0L);
        // Any non-zero "today" value means signed. A missing field reads as 0L, which gives
        // signedToday false and a time of 0.
        boolean signedToday = todaySignedTime != 0L;
        int totalCount = JsonUtils.getInt(result, "total");
        int comboCount = JsonUtils.getInt(result, "unbroken");

        SignInInfo info = new SignInInfo();
        info.setSignedToday(signedToday);
        info.setTotalCount(totalCount);
        info.setComboCount(comboCount);
        info.setTime(todaySignedTime);
        return info;
    }
}
