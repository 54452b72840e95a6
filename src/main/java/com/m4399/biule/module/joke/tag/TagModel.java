/*
 * One tag as shown in lists, adding subscription data to the base TagCellModel fields.
 * fromJsonWithSubscription builds it from an API object: base fields through parse, then counts,
 * the subscription flag, the subscriber label and the intro, and last an update badge worked out
 * from when the tag was last opened, read from preferences keyed by the tag id. TagItemPresenter
 * reads these values to bind a row and writes subscribed and updateBadge back after user actions.
 * The class also holds string constants for actions and extras.
 */
package com.m4399.biule.module.joke.tag;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.util.TimeFormatter;

public class TagModel extends TagCellModel implements TagItem {
    // 标签最新笑话更新
    public static final String POPULAR_UPDATED_ACTION = "joke.tag.popular.updated";
    // 标签订阅
    public static final String SUBSCRIBE_REMIND_ACTION = "joke.tag.subscribe.remind";
    public static final String SUBSCRIBE_MORE_REMIND_ACTION = "joke.tag.subscribe.more.remind";
    // 标签默认笑话更新
    public static final String DEFAULT_UPDATED_ACTION = "joke.tag.default.updated";

    public static final String EXTRA_TAG_ID = "com.m4399.biule.extra.JOKE_TAG_ID";
    public static final String EXTRA_TAG_NAME = "com.m4399.biule.extra.JOKE_TAG_NAME";
    public static final String EXTRA_TAG_AVATAR = "com.m4399.biule.extra.JOKE_TAG_AVATAR";
    public static final String EXTRA_TAG_NICKNAME = "com.m4399.biule.extra.JOKE_TAG_NICKNAME";
    public static final String EXTRA_TAG_INTRO = "com.m4399.biule.extra.JOKE_TAG_INTRO";

    public static final String EXTRA_ADD = "com.m4399.biule.extra.ADD";

    /**
     * Values of the subscribe_tag field: only 1 counts as subscribed, and any other value,
     * including a missing field read as 0, counts as not subscribed.
     */
    public static final int SUBSCRIBED_STATE = 1;   // 已订阅
    public static final int UNSUBSCRIBED_STATE = 0; // 未订阅

    // For API Parser.
    public static final String TAG_ID_KEY = "tag_id";
    public static final String TAG_NAME_KEY = "tag_name";

    // 关注数
    private int subscriberCount;
    // 更新数
    private int updateCount;
    // 是否订阅
    private boolean subscribed;
    // 笑话数个数
    private int jokeCount;
    // 订阅者称呼
    private String subscriberLabel;
    // 标签详细介绍
    private String intro;

    public int getSubscriberCount() {
        return subscriberCount;
    }

    /**
     * 超过一万时以 w 为单位
     * @return 2w or 2000
     */
    public String getSubscriberCountText() {
        // Only counts strictly above 10000 switch to units of ten thousand: 25000 gives
        // formatNumber(2.5) followed by w, while exactly 10000 stays "10000".
        if (subscriberCount > 10000) {
            return "" + StringUtils.formatNumber((double)subscriberCount  / 10000) + "w";
        }
        return "" + subscriberCount;
    }

    public void setSubscriberCount(int subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    /**
     * True when the tag has not been opened today; set by fromJsonWithSubscription and cleared on
     * open by TagItemPresenter.
     */
    private boolean updateBadge;

    public boolean hasUpdateBadge() {
        return updateBadge;
    }

    public void setUpdateBadge(boolean updateBadge) {
        this.updateBadge = updateBadge;
    }


    public int getJokeCount() {
        return jokeCount;
    }

    public void setJokeCount(int jokeCount) {
        this.jokeCount = jokeCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    @Override
    public TagModel getTag() {
        return this;
    }

    @Override
    public void setTag(TagModel tag) {
        // Never set.
    }

    public void setSubscriberLabel(String subscriberLabel) {
        this.subscriberLabel = subscriberLabel;
    }

    public String getSubscriberLabel() {
        // A null or empty label is replaced with the default subscriber string and stored in the
        // field, so later calls skip the resource lookup.
        if (TextUtils.isEmpty(subscriberLabel)) {
            setSubscriberLabel(Biule.getStringResource(R.string.subscriber));
        }
        return subscriberLabel;
    }

    private static final String KEY_TAG_SUBSCRIBE = "tag_subscribe";
    private static final String KEY_TAG_NEW = "tag_new";
    private static final String KEY_TAG_JOKES = "tag_jokes";
    private static final String KEY_SUBSCRIBE_TAG = "subscribe_tag";
    private static final String KEY_TAG_CALL = "tag_call";
    private static final String KEY_INFO = "info";

    public static TagModel fromJsonWithSubscription(JsonObject object) {
        TagModel tagModel;
        // An empty object yields a blank model with no other fields set, so callers get a
        // placeholder instead of null.
        if (JsonUtils.isEmpty(object)) {
            tagModel = new TagModel();
            tagModel.setBlank(true);
            return tagModel;
        }

        // Missing numeric fields default to 0.
        int paousernum = JsonUtils.getInt(object, KEY_TAG_SUBSCRIBE, 0);
        // 未读卡片数
        int unreadNum = JsonUtils.getInt(object, KEY_TAG_NEW, 0);
        // 卡片数
        int jokeCount = JsonUtils.getInt(object, KEY_TAG_JOKES, 0);
        // 是否已订阅
        boolean isAdd = JsonUtils.getInt(object, KEY_SUBSCRIBE_TAG, 0) == SUBSCRIBED_STATE;
        // 订阅者称呼
        String call = JsonUtils.getString(object, KEY_TAG_CALL);
        // 详细介绍
        String info = JsonUtils.getString(object, KEY_INFO);
        // A missing or empty intro falls back to the empty-introduction tip.
        if (TextUtils.isEmpty(info)) {
            info = Biule.getStringResource(R.string.introduction_empty_tip);
        }
        tagModel = new TagModel();
        // The base fields are parsed before the badge lookup below, which keys on getTagId.
        tagModel.parse(object);
        tagModel.setSubscriberCount(paousernum);
        tagModel.setUpdateCount(unreadNum);
        tagModel.setSubscribed(isAdd);
        tagModel.setJokeCount(jokeCount);
        tagModel.setSubscriberLabel(call);
        tagModel.setIntro(info);

        // 标签未读徽标处理
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        String key = tagModel.getTagId() + "";
        // No saved time means the tag was never opened, so the badge shows; a saved time shows it
        // only if it falls on another day than now. A tag opened at 23:00 the day before and
        // parsed today gets isSameDay false and a badge.
        if (preferenceHelper.hasKey(key)) {
            long time = preferenceHelper.getLong(key);
            boolean isToday = TimeFormatter.isSameDay(time, System.currentTimeMillis());
            tagModel.setUpdateBadge(!isToday);
        } else {
            tagModel.setUpdateBadge(true);
        }

        return tagModel;
    }

    /**
     * Builds a model carrying only a name, with zero counts and not subscribed.
     */
    public static TagModel withName(String tagName) {
        TagModel tagModel = new TagModel();
        tagModel.setTagName(tagName);
        return tagModel;
    }
}
