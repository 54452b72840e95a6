/*
 * Keeps the tag of the home tab to show first in the static sInitialTag, which MainActivity sets,
 * along with preference keys for home-screen tips, guides and menu history. getInitialTag prefers
 * the deprecated fragment preference, then sInitialTag, then the index tab.
 */
package com.m4399.biule.module.app.main;

import com.m4399.biule.file.PreferenceHelper;

/**
 * 用于保存 MainIndex 的当前 Tag
 */
public final class MainTagStore {
    //***************************** SharedPreference *************************************
    public static final String KEY_INDEX_LEFT_ALERT = "main.index.left.alert";
    public static final String KEY_INDEX_RIGHT_ALERT = "main.index.right.alert";
    public static final String KEY_INDEX_SWIPE_GUIDE = "main.index.swipe.guide";
    public static final String KEY_INDEX_COMMENT_GUIDE = "main.index.commentGuide";
    public static final String KEY_HISTORY_MENU = "main.historyMenu";
    public static final String KEY_JOKE_CATEGORY = "main.joke.category";
    public static final String KEY_EXPLORE_REVIEW_TIP = "explore.review.tip.remind";
    public static final String KEY_INDEX_TIP_GUIDE = "main.index.tip.guide";  // 首页帮助 Tip
    public static final String KEY_FIGHT_PARTICIPATE = "fight.detail.participate";
    //***************************** SharedPreference *************************************


    /**
     * 记录传入主界面的首选 Tag
     */
    public static String sInitialTag = null;

    private MainTagStore() {
    }

    /**
     * 获取当前记录的 main fragment 的 tag
     *
     * @return the main fragment's tag
     */
    public static String getInitialTag() {
        PreferenceHelper preference = PreferenceHelper.getInstance();
        // When the deprecated PREF_FRAGMENT key exists, it is removed, the emotion tab is stored
        // under KEY_HISTORY_MENU and emotion is returned. Once the key is gone, calls return
        // sInitialTag, or FRAGMENT_INDEX if it is null.
        if (preference.hasKey(MainActivity.PREF_FRAGMENT)) {
            preference.edit().remove(MainActivity.PREF_FRAGMENT).putString(MainTagStore.KEY_HISTORY_MENU, MainActivity.FRAGMENT_EMOTION).apply();
            return MainActivity.FRAGMENT_EMOTION;
        } else {
            return sInitialTag != null ? sInitialTag : MainActivity.FRAGMENT_INDEX;
        }
    }

    /**
     * 设置需要显示的 main fragment 的 tag
     *
     * @param tag the tag of main fragment
     */
    public static void setInitialTag(String tag) {
        // Also written by MainActivity when restoring a saved tab and when saveTag meets an
        // unknown tag.
        MainTagStore.sInitialTag = tag;
    }
}
