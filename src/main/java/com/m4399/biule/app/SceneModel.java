/*
 * Presentation model for list items. It carries the scene id constants, item identity, position,
 * grid span and divider settings, visibility and a blank flag. It also holds two separate
 * analytics events: a module event with the parameter id "feature" and a general event used
 * through UmengEventItem. The base always reports the item as real content, never empty, no-more
 * or more, and its JSON hooks do nothing.
 */
package com.m4399.biule.app;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.thirdparty.UmengEventItem;

/**
 * Scene model.
 */
public class SceneModel implements PresentationModel, AdapterItem, UmengEventItem {

    /**
     * The scene constants cover every integer from 0 to 37 exactly once, so ids are unique across
     * groups and the next free value is 38.
     */
    public static final int SCENE_NORMAL = 0;
    // Circle
    public static final int SCENE_CIRCLE = 20;
    public static final int SCENE_CIRCLE_FOLLOW = 1;
    public static final int SCENE_CIRCLE_RECOMMEND = 2;
    public static final int SCENE_CIRCLE_SEARCH = 5;
    // Joke
    public static final int SCENE_JOKE_CATEGORY = 23;
    public static final int SCENE_JOKE_TAG_TALENT = 6;
    public static final int SCENE_JOKE_TODAY = 10;
    public static final int SCENE_JOKE_SERIES = 25;
    public static final int SCENE_JOKE_DETAIL = 16;
    // Tag
    public static final int SCENE_TAG_DETAIL = 19;
    public static final int SCENE_TAG_SEARCH = 13;
    // Profile
    public static final int SCENE_HOME = 17;
    public static final int SCENE_HOME_FAN = 3;
    public static final int SCENE_HOME_FOLLOW = 4;
    public static final int SCENE_HOME_JOKE = 26;
    public static final int SCENE_HOME_VISITOR = 27;
    // Search
    public static final int SCENE_SEARCH = 32;
    public static final int SCENE_SEARCH_HISTORY = 8;
    public static final int SCENE_SEARCH_RECOMMEND = 9;
    // User
    public static final int SCENE_VERIFIED_USER = 7;
    // Others
    public static final int SCENE_WELCOME = 14;
    public static final int SCENE_HOT = 15;
    public static final int SCENE_FIGHT = 30;
    public static final int SCENE_FIGHT_DETAIL = 31;
    public static final int SCENE_FIGHT_IMAGE_DETAIL = 37;
    public static final int SCENE_EXPLORE = 24;
    public static final int SCENE_CHAT = 28;
    public static final int SCENE_FACTION_CODE = 29;
    public static final int SCENE_RECOMMEND = 12;
    public static final int SCENE_MESSAGE_FAN = 18;
    public static final int SCENE_SIGNIN = 21;
    public static final int SCENE_FAVORITE = 22;
    public static final int SCENE_SUBSCRIPTION = 11;
    public static final int SCENE_GAMEBOX_FRIENDS = 34;
    public static final int SCENE_EMOTION_COLLECTION_PICK = 35;
    public static final int SCENE_FIGHT_RECOMMEND = 36;
    public static final int SCENE_INDIVIDUATION = 33;

    /**
     * 模块 id
     */
    private int mModelId;
    /**
     * Item ID
     */
    private String mItemId;
    /**
     * Position in its parent.
     */
    private int mPosition;
    /**
     * field to be used for span size on  grid layout managers.
     */
    private int mSpanSize;
    /**
     * Whether add divider to item in grid layout managers.
     */
    private boolean mGridDividerEnabled;

    /**
     * 是否在进入详情前需要登录
     */
    private boolean mRequireLogin;

    /**
     * 模块的地址
     */
    private String mTargetUrl;

    /**
     * 模块的友盟点击事件
     */
    private UmengEvent mModuleEvent;

    private String mAvatarEventValue;
    /**
     * Defaults to false, so an item reports itself invisible until setVisible(true).
     */
    private boolean mItemVisible;
    /**
     * Defaults to false; only setBlank changes it.
     */
    private boolean mBlank = false;
    private UmengEvent mUmengEvent;

    public String getAvatarEventValue() {
        return mAvatarEventValue;
    }

    public void setAvatarEventValue(String avatarEventValue) {
        mAvatarEventValue = avatarEventValue;
    }

    public UmengEvent getModuleEvent() {
        return mModuleEvent;
    }

    /**
     * The first call creates the event with parameter id "feature". Later calls keep the existing
     * parameter id and replace only the event id and value.
     */
    public void setModuleEvent(String eventId, String eventParameterValue) {
        if (mModuleEvent == null) {
            mModuleEvent = new UmengEvent(eventId, "feature", eventParameterValue);
        } else {
            mModuleEvent.setEventId(eventId);
            mModuleEvent.setEventParameterValue(eventParameterValue);
        }
    }

    public void setModuleEvent(UmengEvent moduleEvent) {
        mModuleEvent = moduleEvent;
    }

    public boolean isRequireLogin() {
        return mRequireLogin;
    }

    public void setRequireLogin(boolean requireLogin) {
        mRequireLogin = requireLogin;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    @Override
    public boolean isEmpty() {
        // All three list-state flags are false in the base class.
        return false;
    }

    @Override
    public boolean isNoMore() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    public int getModelId() {
        return mModelId;
    }

    public void setModelId(int modelId) {
        mModelId = modelId;
    }

    @Override
    public String getItemId() {
        return mItemId;
    }

    @Override
    public void setItemId(String id) {
        mItemId = id;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public boolean isGridDividerEnabled() {
        return mGridDividerEnabled;
    }

    @Override
    public void setGridDividerEnabled(boolean enabled) {
        mGridDividerEnabled = enabled;
    }

    public JsonObject toJson() {
        // The base returns null and parse does nothing, so a SceneModel has no JSON form of its
        // own.
        return null;
    }

    protected void parse(JsonObject jsonObject) {

    }

    public boolean isBlank() {
        return mBlank;
    }

    public void setBlank(boolean blank) {
        mBlank = blank;
    }

    @Override
    public boolean isVisible() {
        return mItemVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        mItemVisible = visible;
    }

    @Override
    public int getSpanSize() {
        return mSpanSize;
    }

    @Override
    public void setSpanSize(int spanSize) {
        mSpanSize = spanSize;
    }

    @Override
    public void setEventId(String eventId) {
        // Creates the event on first use, so this or setUmengEvent must come before the parameter
        // accessors below.
        if (mUmengEvent == null) {
            mUmengEvent = new UmengEvent(eventId);
        } else {
            mUmengEvent.setEventId(eventId);
        }
    }

    @Override
    public String getEventId() {
        // Returns an empty string instead of null when no event is set.
        return mUmengEvent == null ? "" : mUmengEvent.getEventId();
    }

    /**
     * Callers can check this before using the parameter accessors, which dereference mUmengEvent
     * directly.
     */
    public boolean hasUmengEvent() {
        return mUmengEvent != null;
    }

    @Override
    public void setEventParameterId(String customParameterId) {
        // Requires a prior setEventId or setUmengEvent with a non-null event.
        mUmengEvent.setEventParameterId(customParameterId);
    }

    @Override
    public String getEventParameterId() {
        return mUmengEvent.getEventParameterId();
    }

    @Override
    public UmengEvent getUmengEvent() {
        return mUmengEvent;
    }

    @Override
    public String getEventParameterValue() {
        return mUmengEvent.getEventParameterValue();
    }

    @Override
    public void setEventParameterValue(String eventParameterValue) {
        mUmengEvent.setEventParameterValue(eventParameterValue);
    }

    @Override
    public void setUmengEvent(UmengEvent umengEvent) {
        mUmengEvent = umengEvent;
    }
}
